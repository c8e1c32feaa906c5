/*
 * Drives PlayerService through ServiceLinkImpl as the app does, with Robolectric's main looper
 * standing in for real time. setUp installs the audio decoders, binds the service through
 * TestProcess and idles the looper so the link is connected before a test calls it. Events records
 * the listener callbacks. Each test then reads those records and the service's exoPlayer after
 * TestProcess.runUntil has pumped until a condition holds. The tests cover playing to the end,
 * seeking after completion, loudness gain with a crossfade, and handing over to prebuffered next
 * tracks.
 */
package id.qq.magenta.engine.audio

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.TestProcess
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.AudioDecoders

/** PlayerService as the app reaches it: bound through ServiceLinkImpl, playing a 3 s AAC tone. */
@RunWith(AndroidJUnit4::class)
class PlayerServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var controller: ServiceController<PlayerService>
    private lateinit var service: PlayerService
    private lateinit var link: ServiceLinkImpl
    /**
     * JUnit builds a new test instance per test method, so each test starts with empty records.
     */
    private val events = Events()

    /**
     * Keeps counts of completions and errors plus the full ordered history of playing states and
     * (position, duration) pairs, so tests can check the last value or the order of values.
     */
    class Events : PlayerListener {
        var completed = 0
        var errors = 0
        val playing = mutableListOf<Boolean>()
        val positions = mutableListOf<Pair<Int, Int>>()
        override fun onCompleted() { completed++ }
        override fun onError() { errors++ }
        override fun onPlayingStateChanged(isPlaying: Boolean) { playing += isPlaying }
        override fun onPosition(positionMs: Int, durationMs: Int) { positions += positionMs to durationMs }
    }

    @Before
    fun setUp() {
        AudioDecoders.install()
        controller = TestProcess.bindPlayerService(ApplicationProvider.getApplicationContext())
        service = controller.get()
        link = ServiceLinkImpl(context)
        link.listener = events
        shadowOf(Looper.getMainLooper()).idle()  // delivers onServiceConnected
    }

    @After
    fun tearDown() { controller.destroy() }

    /**
     * Copies the bundled tone resource into the cache directory under the given name and returns
     * its path; distinct names give distinct files, so prebuffered tracks have different paths.
     */
    private fun tone(name: String = "tone.m4a"): String {
        val file = File(context.cacheDir, name)
        javaClass.getResourceAsStream("/audio/tone.m4a")!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }

    @Test
    fun playsAnAacToneToTheEnd() {
        // NaN as the second argument gives no loudness figure, unlike the numbers used in the
        // normalisation test.
        link.play(tone(), Double.NaN, false)
        TestProcess.runUntil { events.completed > 0 || events.errors > 0 }
        assertEquals(0, events.errors)
        assertEquals(1, events.completed)
        assertTrue(events.playing.contains(true))
        // The last position report carries the duration, which for a 3 s tone must fall within 100
        // ms of 3000.
        val duration = events.positions.last().second
        assertTrue("duration $duration", duration in 2900..3100)
        // At least one position must lie from 1 ms up to 600 ms before the end, so positions were
        // reported during playback and not only at its end.
        assertTrue(events.positions.any { it.first in 1..duration - 600 })
        assertTrue(service.foregroundStarted)
    }

    @Test
    fun seekMovesThePositionAndRearmsCompletion() {
        link.play(tone(), Double.NaN, false)
        TestProcess.runUntil { events.completed > 0 }
        // The seek is reported at once, so the last recorded position is 300 without pumping the
        // looper.
        link.seekTo(300)
        assertEquals(300, events.positions.last().first)
        // Resuming after the seek must play out again and raise a second onCompleted.
        link.resume()
        TestProcess.runUntil { events.completed > 1 || events.errors > 0 }
        assertEquals(2, events.completed)
    }

    @Test
    fun normalisationSetsTheGainAndCrossfadeFadesItIn() {
        // 6 dB over the reference plays at 10^(-6/20); quieter than the reference is never boosted.
        link.play(tone(), 6.0, true)
        // The gain is -6/20 = -0.3, and 10^-0.3 ≈ 0.501.
        assertEquals(0.501f, service.exoPlayer!!.volume, 0.001f)
        link.play(tone(), -10.0, true)
        // At -10 dB the formula would give 10^0.5 ≈ 3.16, which is held at 1.
        assertEquals(1f, service.exoPlayer!!.volume, 0.001f)
        // With a 1 s crossfade the track starts silent and fades in to its gain over 0.5 s once ready.
        link.setCrossfade(1)
        link.play(tone(), 6.0, true)
        // The volume stays at 0 from play until the player is ready to fade in.
        assertEquals(0f, service.exoPlayer!!.volume, 0f)
        TestProcess.runUntil { service.prepared }
        // Twelve 50 ms steps cover 600 ms, longer than the 0.5 s fade, so the last sample is
        // expected at the full gain.
        val volumes = (1..12).map {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            service.exoPlayer!!.volume
        }
        // The sorted comparison shows the volume never drops during the fade.
        assertEquals(volumes.sorted(), volumes)
        assertTrue(volumes.first() < 0.15f)
        assertEquals(0.501f, volumes.last(), 0.001f)
    }

    @Test
    fun playOfThePrebufferedNextTrackSeeksToIt() {
        val first = tone()
        val next = tone("next.m4a")
        link.play(first, Double.NaN, false)
        TestProcess.runUntil { service.prepared }
        // prepareNext adds the next file to the same player's playlist, so the player holds two
        // media items.
        link.prepareNext(first, next)
        val player = service.exoPlayer!!
        assertEquals(2, player.mediaItemCount)
        link.play(next, Double.NaN, false)
        // The same player object now sits on index 1, so the prebuffered track was reached by
        // moving within the playlist and not by building a new player.
        assertEquals(1, player.currentMediaItemIndex)
        // A second hand-over, as autoplay makes at the end of an album's second song; the third plays to its end.
        TestProcess.runUntil { service.prepared }
        val third = tone("third.m4a")
        link.prepareNext(next, third)
        link.play(third, Double.NaN, false)
        assertEquals(2, player.currentMediaItemIndex)
        TestProcess.runUntil { events.completed > 0 || events.errors > 0 }
        // One completion across three tracks, since the first two were left by hand-over rather
        // than played out.
        assertEquals(1, events.completed)
    }
}
