package id.qq.magenta.engine.download

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import id.qq.magenta.engine.yt.YtTrack
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubs.MediaStoreStub

/** SongSaver.save, the download pipeline's saver, writing a stream from a local server into the MediaStore. */
@RunWith(AndroidJUnit4::class)
class SongSaverTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val audio = javaClass.getResourceAsStream("/audio/tone.m4a")!!.use { it.readBytes() }
    /**
     * Port 0 lets the system choose a free port; url reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    /**
     * The title and artist hold characters that the test's file name drops or replaces, while the
     * entry must keep them as given.
     */
    private val track = YtTrack("vid1", "Why?", "A: B", 3, "0:03")

    @Before
    fun setUp() {
        MediaStoreStub.install()
        server.createContext("/stream") { ex ->
            ex.sendResponseHeaders(200, audio.size.toLong())
            ex.responseBody.use { it.write(audio) }
        }
        // A length of -1 sends headers with no body.
        server.createContext("/gone") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        server.createContext("/cut") { ex ->
            ex.sendResponseHeaders(200, audio.size.toLong())
            // Only half of the declared bytes are written before closing, so the body ends short.
            ex.responseBody.write(audio, 0, audio.size / 2)
            ex.close()
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test
    fun savesTheStreamWithProgressAndDeletesIt() {
        val saver = SongSaver(context)
        val progress = mutableListOf<Float>()
        val entry = runBlocking { saver.save(track, url("/stream"), "A- B - Why-.m4a") { progress += it } }!!
        // The size equals the tone's byte count, the quality is m4a and the duration comes from
        // the track.
        assertEquals(DownloadEntry("vid1", "Why?", "A: B", entry.uri, audio.size.toLong(), "m4a", "0:03"), entry)
        assertTrue(entry.uri, entry.uri.startsWith("content://media/"))
        assertEquals(0f, progress.first())
        assertEquals(1f, progress.last())
        // Progress starts at 0, ends at 1 and never goes down.
        assertEquals(progress.sorted(), progress)
        val resolver = context.contentResolver
        assertArrayEquals(audio, resolver.openInputStream(android.net.Uri.parse(entry.uri))!!.use { it.readBytes() })
        assertTrue(DownloadUriAliveKt.isDownloadUriAlive(resolver, entry.uri))
        // After delete returns true the uri no longer resolves.
        assertTrue(SongSaverDeleteKt.delete(saver, entry.uri))
        assertFalse(DownloadUriAliveKt.isDownloadUriAlive(resolver, entry.uri))
    }

    @Test
    fun aFailedFetchOrACutStreamGivesNoDownload() {
        val saver = SongSaver(context)
        assertNull(runBlocking { saver.save(track, url("/gone"), "x.m4a") {} })
        // A short body must give null, not an entry for a partial file.
        assertNull(runBlocking { saver.save(track, url("/cut"), "x.m4a") {} })
    }
}
