/*
 * Drives the real playback engine through play, skip, shuffle, repeat, settings, errors,
 * notification controls and chart loading, each test on a fresh process. setUp builds things in a
 * fixed order: reset static state, register PlayerService's binder, build the engine through
 * EngineHolder, then take one step so the connection reaches the engine. Tests never block on the
 * engine directly; they advance the main looper with step() and wait with runUntil on what the
 * engine, the service or the stores report. tearDown destroys the service through the same
 * controller.
 */
package id.qq.magenta.engine

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.compose.runtime.snapshots.Snapshot
import androidx.media3.common.Player
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.TestProcess
import id.qq.magenta.data.Song
import id.qq.magenta.engine.audio.PlayerService
import id.qq.magenta.engine.audio.PlayerServiceOnPlayerErrorKt
import id.qq.magenta.engine.deezer.DeezerResolveStoreLoadKt
import id.qq.magenta.engine.yt.ChartsStore
import id.qq.magenta.engine.yt.ChartsStoreLoadKworbNamesKt
import id.qq.magenta.engine.yt.ChartsStoreLoadKworbSongsKt
import id.qq.magenta.ui.components.LastPlayedStore
import id.qq.magenta.ui.components.ListeningHistoryStore
import id.qq.magenta.ui.components.SettingsStoreChooseAutoplayKt
import id.qq.magenta.ui.components.SettingsStoreChooseVolumeNormalizationKt
import id.qq.magenta.ui.components.SettingsStoreSetCrossfadeSecondsKt
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The engine as EngineHolder builds it, bound to PlayerService, against the stub servers (tracks play a 10 s tone). */
@RunWith(AndroidJUnit4::class)
class PlaybackEngineTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Kept so tearDown can destroy the service and so notification presses can be delivered to it
     * as start commands.
     */
    private lateinit var controller: ServiceController<PlayerService>
    private lateinit var service: PlayerService
    private lateinit var engine: PlaybackEngine

    private val coastalCalm = Song("dz:2011", "Coastal Calm", "Lume & Tide", "3:24", 0)
    private val blueHour = Song("dz:2012", "Blue Hour", "Lume & Tide", "2:41", 0)
    private val goldenHour = Song("dz:2013", "Golden Hour", "Lume & Tide", "3:10", 0)
    private val album = listOf(coastalCalm, blueHour, goldenHour)

    @Before
    fun setUp() {
        TestProcess.fresh()
        // The binder is registered before EngineHolder builds the engine, so the engine's bind to
        // PlayerService finds this service.
        controller = TestProcess.bindPlayerService(context as Application)
        service = controller.get()
        engine = EngineHolder.get(context).engine
        step()  // delivers onServiceConnected
    }

    @After
    fun tearDown() { controller.destroy() }

    /** One frame: snapshot changes reach the engine's collectors (as Compose's frame clock sends them), 10 ms pass. */
    private fun step() {
        // No Compose frame clock runs here, so snapshot state written by the tests or the engine
        // only reaches snapshotFlow collectors once this is called.
        Snapshot.sendApplyNotifications()
        TestProcess.step()
    }

    /**
     * Every wait uses this class's step, so snapshot changes are flushed on each pass; TestProcess
     * gives it a 20 s limit.
     */
    private fun runUntil(what: String, done: () -> Boolean) = TestProcess.runUntil(what, step = ::step, done = done)

    /**
     * For coastalCalm ("dz:2011") this looks for "id=mgTrack2011" in the service's current stream
     * URL; a null URL becomes an empty string, so it is false before any stream is set.
     */
    private fun playingStream(song: Song) = service.currentStreamUrl.orEmpty().contains("id=mgTrack${song.id.removePrefix("dz:")}")

    @Test
    fun aDeezerSongIsMatchedRememberedAndPlayedToTheEndThenTheNextOneStarts() {
        engine.playFromList(listOf(coastalCalm, blueHour), coastalCalm)
        // Both must hold: the URL is set before the player is actually playing.
        runUntil("Coastal Calm playing") { playingStream(coastalCalm) && engine.isPlaying }
        // Matched to its YouTube Music version and remembered for the next play.
        assertEquals("mgTrack2011", DeezerResolveStoreLoadKt.resolvedFor(engine.deezerResolveStore, coastalCalm.id)?.first)
        // Autoplay is on by default: at the end the next song of the list starts.
        runUntil("Blue Hour playing") { engine.currentSong == blueHour && playingStream(blueHour) && engine.isPlaying }
        // The finished song was kept as a finished listen and as the last played song, across restarts.
        val listen = ListeningHistoryStore(context).events.single { it.songId == coastalCalm.id }
        // single fails if the song was logged twice or not at all; the one listen must be marked
        // finished, not only started.
        assertTrue(listen.finished)
        assertEquals(coastalCalm, LastPlayedStore(context).lastPlayed?.song)
    }

    @Test
    fun fastNextTapsEndOnAPlayingSongWithNoError() {
        engine.playFromList(album, coastalCalm)
        // Each tap cancels the YouTube Music lookup of the song before it.
        repeat(6) { step(); engine.skipNext() }
        // Six nexts over three songs go 0→1→2→0→1→2→0, so the last tap lands back on Coastal Calm.
        runUntil("Coastal Calm playing") { playingStream(coastalCalm) && engine.isPlaying }
        // Cancelled lookups must leave neither a play error nor a Deezer match error behind.
        assertNull(engine.playError)
        assertFalse(engine.deezerResolveError)
    }

    @Test
    fun withAutoplayOffTheSongStopsAtItsEnd() {
        SettingsStoreChooseAutoplayKt.chooseAutoplay(engine.settingsStore, false)
        engine.playFromList(listOf(coastalCalm, blueHour), coastalCalm)
        // Waits for the finished listen rather than for isPlaying, since not playing is also true
        // before the song starts.
        runUntil("Coastal Calm finished") { engine.listeningHistoryStore.events.any { it.songId == coastalCalm.id && it.finished } }
        // Another 50 steps (500 ms of looper time) give autoplay room to start Blue Hour if it
        // wrongly would.
        repeat(50) { step() }
        assertFalse(engine.isPlaying)
        assertEquals(coastalCalm, engine.currentSong)
        // The player still holds Coastal Calm's stream.
        assertTrue(playingStream(coastalCalm))
    }

    @Test
    fun nextAndPreviousWrapAroundAndPreviousPastThreeSecondsRestarts() {
        engine.playFromList(album, coastalCalm)
        // From the first song near position 0, previous wraps to the last one, Golden Hour.
        engine.skipPrevious()
        assertEquals(goldenHour, engine.currentSong)
        engine.skipNext()
        assertEquals(coastalCalm, engine.currentSong)
        engine.skipNext()
        assertEquals(blueHour, engine.currentSong)
        runUntil("Blue Hour playing") { playingStream(blueHour) && engine.positionMs > 0 }
        // Past 3 s, previous goes back to the start of the same song.
        engine.positionMs = 3500
        // 3500 ms is past the 3 s limit, so previous restarts Blue Hour instead of moving back to
        // Coastal Calm.
        engine.skipPrevious()
        assertEquals(blueHour to 0, engine.currentSong to engine.positionMs)
    }

    @Test
    fun shuffleKeepsTheCurrentSongAndPlaysTheOthersFirst() {
        engine.playFromList(album, blueHour)
        engine.toggleShuffle()
        // playOrder holds indices into the list; sorted it must be 0, 1, 2, so each song appears
        // once.
        assertEquals(listOf(0, 1, 2), engine.playOrder.sorted())
        // Blue Hour is index 1, and putting it last means the other two come first.
        assertEquals(1, engine.playOrder.last())
        assertEquals(blueHour, engine.currentSong)
        engine.skipNext()
        // Next from the last slot of the order wraps to slot 0.
        assertEquals(album[engine.playOrder[0]], engine.currentSong)
        assertNotEquals(blueHour, engine.currentSong)
        // Off again: the list's own order, from the song now playing.
        val now = engine.currentSong
        engine.toggleShuffle()
        // Turning shuffle off restores the plain index order.
        assertEquals(listOf(0, 1, 2), engine.playOrder)
        engine.skipNext()
        // If the song now playing is Golden Hour (index 2), (2 + 1) % 3 = 0 gives Coastal Calm.
        assertEquals(album[(album.indexOf(now) + 1) % 3], engine.currentSong)
    }

    @Test
    fun repeatRestartsTheSongOnNextAndAtTheEndAndIsKept() {
        engine.playFromList(album, coastalCalm)
        // Past 1000 ms first, so the restart on next can be seen as the position dropping back.
        engine.toggleRepeat()
        runUntil("Coastal Calm playing") { playingStream(coastalCalm) && engine.positionMs > 1000 }
        engine.skipNext()
        assertEquals(coastalCalm, engine.currentSong)
        assertTrue(engine.positionMs < 1000)
        runUntil("Coastal Calm finished") { engine.listeningHistoryStore.events.any { it.songId == coastalCalm.id && it.finished } }
        // A finished listen followed by playback past 500 ms of the same stream shows that the
        // song started again at its end.
        runUntil("Coastal Calm again") { engine.isPlaying && engine.positionMs > 500 }
        assertEquals(coastalCalm, engine.currentSong)
        assertTrue(playingStream(coastalCalm))
        // Kept for the next start of the app.
        TestProcess.fresh()
        // fresh() drops the held engine, so EngineHolder.get builds a new one that has to read
        // repeat back from stored state.
        assertTrue(EngineHolder.get(context).engine.isRepeat)
    }

    @Test
    fun crossfadeAndNormalisationSettingsReachThePlayer() {
        SettingsStoreSetCrossfadeSecondsKt.setCrossfadeSeconds(engine.settingsStore, 4)
        // One step lets the setting's change reach the service through the engine's collectors.
        step()
        assertEquals(4, service.crossfadeSeconds)
        // Normalisation is on by default: Coastal Calm's stream is 1.9 dB over the reference.
        engine.play(coastalCalm)
        runUntil("Coastal Calm playing") { playingStream(coastalCalm) }
        // 1.9 dB over the reference gives a gain of 10^(-1.9/20) ≈ 0.804.
        assertEquals(0.804f, service.baseVolume, 0.001f)
        SettingsStoreChooseVolumeNormalizationKt.chooseVolumeNormalization(engine.settingsStore, false)
        engine.play(blueHour)
        runUntil("Blue Hour playing") { playingStream(blueHour) }
        // With normalisation off, the base volume is exactly full.
        assertEquals(1f, service.baseVolume, 0f)
    }

    @Test
    fun aPlaybackErrorRetriesWithTheNextClientAndLooksUpTheNextSongAgain() {
        var failedClient: String? = null
        var nextLookUp: Job? = null
        // The error is posted to the service's handler, so onPlayerError runs after this state
        // callback returns, not inside it.
        service.exoPlayer!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // The first stream fails as it starts loading, before it ever plays (as a stale stream URL does).
                if (state == Player.STATE_BUFFERING && failedClient == null) service.handler.post {
                    // Records the client the failing attempt used and the lookup job for the next
                    // song at that moment, to compare after the retry.
                    failedClient = engine.currentPlayerClient
                    nextLookUp = engine.preResolveJob
                    // Called directly, as the service's own error path would be called for a real
                    // stream failure.
                    PlayerServiceOnPlayerErrorKt.onPlayerError(service)
                }
            }
        })
        engine.playFromList(listOf(coastalCalm, blueHour), coastalCalm)
        // The retry is seen as the player client switching to "ANDROID".
        runUntil("retried") { engine.currentPlayerClient == "ANDROID" }
        // The first attempt used a VISIONOS client.
        assertTrue(failedClient!!.startsWith("VISIONOS"))
        runUntil("playing again") { engine.isPlaying }
        assertNull(engine.playError)
        assertEquals(coastalCalm, engine.currentSong)
        // Blue Hour's stream is looked up again, to be prebuffered behind the new stream.
        assertNotSame(nextLookUp, engine.preResolveJob)
        // The new lookup job has to run to completion.
        runUntil("Blue Hour looked up") { engine.preResolveJob!!.isCompleted }
    }

    @Test
    fun notificationControlsAndUnpluggedHeadphonesDriveTheEngine() {
        // Only the controls move to another song.
        SettingsStoreChooseAutoplayKt.chooseAutoplay(engine.settingsStore, false)
        // With autoplay off, the song cannot end into the next one while the buttons are tested.
        engine.playFromList(album, coastalCalm)
        // foregroundStarted is awaited because the buttons are read from the last foreground
        // notification.
        runUntil("Coastal Calm playing") { playingStream(coastalCalm) && engine.isPlaying && service.foregroundStarted }
        // The notification's buttons: previous, play/pause, next.
        fun press(button: Int) {
            // Takes the button's PendingIntent and the Intent saved in it.
            val pending = shadowOf(service).lastForegroundNotification.actions[button].actionIntent
            // Delivers that Intent to the service as onStartCommand, as a tap on the notification
            // button would.
            controller.withIntent(shadowOf(pending).savedIntent).startCommand(0, 1)
        }
        // Next: from Coastal Calm to Blue Hour.
        press(2)
        runUntil("Blue Hour playing") { playingStream(blueHour) && engine.isPlaying }
        assertEquals(blueHour, engine.currentSong)
        // Play/pause pressed twice: first it pauses, then it resumes.
        press(1)
        runUntil("paused") { !engine.isPlaying }
        press(1)
        runUntil("playing") { engine.isPlaying }
        // Previous from Blue Hour brings back Coastal Calm.
        press(0)
        runUntil("Coastal Calm again") { playingStream(coastalCalm) && engine.isPlaying }
        assertEquals(coastalCalm, engine.currentSong)
        // Headphones unplugged: playback pauses.
        context.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        // The broadcast is sent on the app context, where the service's receiver picks it up.
        runUntil("paused by unplugging") { !engine.isPlaying }
        // The ExoPlayer itself was paused, not only the engine's state.
        assertFalse(service.exoPlayer!!.playWhenReady)
    }

    @Test
    fun chartsAreFetchedIntoTheStore() {
        // Charts load on their own once the engine is built; no play call is needed.
        runUntil("charts") { !engine.chartsLoading && engine.weeklyArtists.isNotEmpty() }
        // A new ChartsStore reads what the engine saved, so the last two checks show the charts
        // were kept under "kworb_weekly:global" and "kworb_toptracks".
        val charts = ChartsStore(context)
        assertEquals("Satellite", engine.chartSongs.first().title)
        assertEquals("Luna", engine.featuredSong?.artist)
        assertTrue(engine.topTrackSongs.isNotEmpty() && engine.allTimeArtists.isNotEmpty() && engine.chartReleases.isNotEmpty())
        // Exactly six explore moods.
        assertEquals(6, engine.exploreMoods.size)
        assertEquals(engine.weeklyArtists, ChartsStoreLoadKworbNamesKt.loadKworbNames(charts, "kworb_weekly:global"))
        assertEquals(engine.topTrackSongs.size, ChartsStoreLoadKworbSongsKt.loadKworbSongs(charts, "kworb_toptracks")?.size)
    }
}
