/*
 * Test helper: Robolectric keeps static state between the tests of one run, so each test that builds the app's
 * engine starts from a fresh process: EngineHolder forgets an earlier test's engine, FileProvider forgets the folders
 * of an earlier test, and the replacement servers, audio decoders and MediaStore of stubs/ are in place. Also what
 * the hosts and engine tests share: PlayerService bound as Android binds it, and the main looper's clock run until
 * a condition holds.
 */
package id.qq.magenta

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import id.qq.magenta.engine.EngineHolder
import id.qq.magenta.engine.audio.PlayerService
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.AudioDecoders
import stubs.MediaStoreStub
import stubs.StubServers

object TestProcess {
    fun fresh() {
        EngineHolder::class.java.getDeclaredField("_held").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        StubServers.start()
        AudioDecoders.install()
        MediaStoreStub.install()
    }

    /** Creates PlayerService and hands its binder to whoever binds it (the engine's link), as Android would. */
    fun bindPlayerService(app: Application): ServiceController<PlayerService> =
        Robolectric.buildService(PlayerService::class.java).create().also { service ->
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                Intent(app, PlayerService::class.java), ComponentName(app, PlayerService::class.java), service.get().onBind(null),
            )
        }

    /** One step of the main looper's clock: 10 ms pass, and the other threads (network replies, ExoPlayer) get a moment. */
    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(1)
    }

    /** Takes [step]s until [done] holds; fails with [timedOut]'s message after [timeoutMs]. */
    fun runUntil(
        what: String = "condition", timeoutMs: Long = 20_000, step: () -> Unit = TestProcess::step,
        timedOut: () -> String = { "timed out waiting for $what" }, done: () -> Boolean,
    ) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() >= deadline) fail(timedOut())
            step()
        }
    }
}
