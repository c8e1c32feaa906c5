/*
 * Runs DownloadService end to end. startDownloadService queues a start intent, and the test takes
 * that intent from the application's started services. It hands the intent to a service built by
 * Robolectric, then pumps TestProcess until DownloadServiceBus shows the song finished or failed.
 * The network's transport is set through ShadowNetworkCapabilities, so the Wi-Fi-only setting can
 * be checked. Outcomes are read from the engine's DownloadStore, the service's foreground
 * notification and DeezerResolveStore.
 */
package id.qq.magenta.engine.download

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.TestProcess
import id.qq.magenta.data.Song
import id.qq.magenta.engine.EngineHolder
import id.qq.magenta.engine.deezer.DeezerResolveStore
import id.qq.magenta.engine.deezer.DeezerResolveStoreLoadKt
import id.qq.magenta.engine.deezer.DeezerResolveStoreSaveKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** DownloadService as DownloadServiceStartKt starts it, against the stub YouTube Music and stream hosts. */
@RunWith(AndroidJUnit4::class)
class DownloadServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val song = Song(id = "yt:mgTrack2011", title = "T", artist = "A", duration = "0:03", coverSeed = 0)

    @Before
    fun setUp() {
        TestProcess.fresh()
    }

    /**
     * Asserts that the start call was accepted, then creates the service and delivers
     * onStartCommand with the captured intent, returning the running instance.
     */
    private fun start(song: Song = this.song): DownloadService {
        assertTrue(DownloadServiceStartKt.startDownloadService(context, song))
        return Robolectric.buildService(DownloadService::class.java, startedDownload()).create().startCommand(0, 1).get()
    }

    /** The intent that started DownloadService (the engine's binding to PlayerService is also listed). */
    private fun startedDownload(): Intent = generateSequence { shadowOf(context as android.app.Application).nextStartedService }
        .first { it.component?.className == DownloadService::class.java.name }

    /**
     * Gives the active network capabilities that carry only the given transport.
     */
    private fun onTransport(transport: Int) {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun awaitEnd(song: Song) {
        // Either terminal state ends the wait, so a failed download stops it too; the assertion
        // then requires Finished.
        TestProcess.runUntil("the download's end") { DownloadServiceBus.states.value[song.id]?.state in listOf(FetchState.Finished, FetchState.Failed) }
        assertEquals(FetchState.Finished, DownloadServiceBus.states.value[song.id]?.state)
    }

    @Test
    fun aSongIsSavedAndRecorded() {
        onTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        val service = start()
        awaitEnd(song)
        // Recorded in the app's own DownloadStore, which the UI reads.
        val store = EngineHolder.get(context).downloadStore
        assertTrue(store.getDownloadedIds().contains(song.id))
        // single also asserts that exactly one record was written.
        val entry = store.records.single()
        assertEquals("m4a", entry.quality)
        assertTrue(DownloadUriAliveKt.isDownloadUriAlive(context.contentResolver, entry.uri))
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun wifiOnlyBlocksOffWifi() {
        onTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        EngineHolder.get(context).settingsStore.wifiOnly = true
        // Here the service is created before the start call, and onStartCommand is then called on
        // that instance directly.
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        DownloadServiceStartKt.startDownloadService(context, song)
        service.onStartCommand(startedDownload(), 0, 1)
        assertEquals(FetchState.BlockedOnWifi, DownloadServiceBus.states.value[song.id]?.state)
        // No job is queued while blocked.
        assertTrue(service.activeJobs.isEmpty())
        // Started through startForegroundService, it still reached startForeground before stopping.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aDeezerSongDownloadedFromItsStoredMatchKeepsTheMatchedTitle() {
        val dz = Song(id = "dz:2011", title = "Coastal Calm", artist = "Lume & Tide", duration = "3:24", coverSeed = 0)
        val resolves = DeezerResolveStore(context)
        // Stores a match for the Deezer id ahead of time, so the download has a video id and title
        // for it.
        DeezerResolveStoreSaveKt.saveResolved(resolves, dz.id, "mgTrack2011", "Coastal Calm (Live) \u2014 Lume & Tide")
        start(dz)
        awaitEnd(dz)
        // The stored match, title included, is unchanged after the download.
        assertEquals("Coastal Calm (Live) \u2014 Lume & Tide", DeezerResolveStoreLoadKt.resolvedFor(resolves, dz.id)?.second)
    }
}
