/*
 * Test helper for the screens' Compose tests: hosts the screen in a ComponentActivity (registered first, as
 * the manifest declares only MainActivity), builds the engine as EngineHolder does in a fresh process, with
 * PlayerService bound as Android would bind it, and runs the main looper's clock until a condition holds.
 */
package id.qq.magenta.ui

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import id.qq.magenta.TestProcess
import id.qq.magenta.engine.EngineHolder
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.audio.PlayerService
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

class ScreenRule : TestRule {
    // The v2 rule, as AppHost's: the composition's coroutines resume on the test's thread.
    val compose = createAndroidComposeRule<ComponentActivity>()
    val app: Application get() = ApplicationProvider.getApplicationContext()
    private var service: ServiceController<PlayerService>? = null

    /** The engine and its stores, built on first use, so a test can first put the stores' saved state in place. */
    val held: EngineHolder.Held by lazy {
        TestProcess.fresh()
        service = TestProcess.bindPlayerService(app)
        EngineHolder.get(app)
    }

    val engine: PlaybackEngine get() = held.engine

    override fun apply(base: Statement, description: Description): Statement = object : Statement() {
        override fun evaluate() {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
            compose.apply(object : Statement() {
                override fun evaluate() {
                    try { base.evaluate() } finally { service?.destroy() }
                }
            }, description).evaluate()
        }
    }

    /** Lets the clock run in 10 ms steps (network replies, ExoPlayer, frames) until [done] holds. */
    fun runUntil(what: String = "condition", timeoutMs: Long = 20_000, done: () -> Boolean) {
        TestProcess.runUntil(what, timeoutMs, done = done)
        compose.waitForIdle()
    }

    /** Whether a node with [text] is shown. */
    fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Waits until a node with [text] is shown. */
    fun waitForText(text: String, timeoutMs: Long = 20_000) = runUntil("\"$text\"", timeoutMs) { shows(text) }
}
