/*
 * Pending: DownloadService's tests, to move into src/test/java/id/qq/magenta/engine/download/ once DownloadService
 * compiles (it waits for EngineHolder, hence PlaybackEngine). They passed against the network, stores and stubs
 * branches merged, with the service's two stores built locally in place of EngineHolder's.
 */
package id.qq.magenta.engine.download

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.data.Song
import id.qq.magenta.engine.EngineHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.MediaStoreStub
import stubs.StubServers

/** DownloadService as DownloadServiceStartKt starts it, against the stub YouTube Music and stream hosts. */
@RunWith(AndroidJUnit4::class)
class DownloadServiceTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val song = Song(id = "yt:mgTrack2011", title = "T", artist = "A", duration = "0:03", coverSeed = 0)

    @Before
    fun setUp() {
        StubServers.start()
        MediaStoreStub.install()
    }

    private fun start(): DownloadService {
        assertTrue(DownloadServiceStartKt.startDownloadService(context, song))
        val intent: Intent = shadowOf(context as android.app.Application).nextStartedService
        return Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun onTransport(transport: Int) {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun aSongIsSavedAndRecorded() {
        onTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        val service = start()
        val deadline = System.currentTimeMillis() + 20_000
        while (DownloadServiceBus.states.value[song.id]?.state !in listOf(FetchState.Finished, FetchState.Failed)) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(5)
        }
        assertEquals(FetchState.Finished, DownloadServiceBus.states.value[song.id]?.state)
        // Recorded in the app's own DownloadStore, which the UI reads.
        val store = EngineHolder.get(context).downloadStore
        assertTrue(store.getDownloadedIds().contains(song.id))
        val entry = store.records.single()
        assertEquals("m4a", entry.quality)
        assertTrue(DownloadUriAliveKt.isDownloadUriAlive(context.contentResolver, entry.uri))
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }

    @Test
    fun wifiOnlyBlocksOffWifi() {
        onTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        EngineHolder.get(context).settingsStore.wifiOnly = true
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        DownloadServiceStartKt.startDownloadService(context, song)
        service.onStartCommand(shadowOf(context as android.app.Application).nextStartedService, 0, 1)
        assertEquals(FetchState.BlockedOnWifi, DownloadServiceBus.states.value[song.id]?.state)
        assertTrue(service.activeJobs.isEmpty())
        // Started through startForegroundService, it still reached startForeground before stopping.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
