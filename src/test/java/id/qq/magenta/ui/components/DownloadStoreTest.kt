/*
 * Checks the DownloadStore records behind the Downloads page through the shared "magenta_prefs"
 * file. One instance plays the UI and another the download service. Records added by one reach the
 * other only after refresh(), and a record whose file is gone is not listed. isDownloaded also
 * counts a Deezer id that DeezerResolveStore maps to a downloaded video. The second test shows
 * that opening a store removes the old "downloaded_songs" key while current records survive.
 */
package id.qq.magenta.ui.components

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.data.Song
import id.qq.magenta.engine.deezer.DeezerResolveStore
import id.qq.magenta.engine.deezer.DeezerResolveStoreSaveKt
import id.qq.magenta.engine.download.DownloadEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** The download records behind the Downloads page: matching songs to records, the Downloads page refresh, old keys. */
@RunWith(AndroidJUnit4::class)
class DownloadStoreTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val prefs = ctx.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)
    private fun song(id: String) = Song(id, "T", "A", "3:00", 1)
    /**
     * The record points at a file URI, so whether that file exists decides whether the record is
     * listed.
     */
    private fun entry(videoId: String, file: File) =
        DownloadEntry(videoId, "T$videoId", "A", Uri.fromFile(file).toString(), 3, "High", "3:00")

    @Test
    fun downloadsPageRefreshPicksUpTheServiceRecordsAndDropsDeadFiles() {
        val ui = DownloadStore(ctx)
        val service = DownloadStore(ctx) // DownloadService builds its own store
        service.addRecord(entry("vid1", File(ctx.filesDir, "a.m4a").apply { writeText("x") }))
        // No file is written for vid2, so this record points at nothing.
        service.addRecord(entry("vid2", File(ctx.filesDir, "gone.m4a")))
        // Maps dz:9 to vid1, so the Deezer song counts as downloaded once vid1 does.
        DeezerResolveStoreSaveKt.saveResolved(DeezerResolveStore(ctx), "dz:9", "vid1", null)
        // ui was built before either record was added and has not refreshed, so it still sees
        // none.
        assertFalse(isDownloaded(ui, song("yt:vid1")))

        ui.refresh()
        assertEquals(listOf("yt:vid1"), ui.downloadedSongs().map { it.id })
        assertTrue(isDownloaded(ui, song("yt:vid1")) && isDownloaded(ui, song("dz:9")))
        // dz:10 has no resolved video, and m1 has neither a yt: id nor a mapping.
        assertFalse(isDownloaded(ui, song("dz:10")) || isDownloaded(ui, song("m1")))
        // A fresh store lists only vid1 too, so the dead vid2 record never shows.
        assertEquals(listOf("yt:vid1"), DownloadStore(ctx).downloadedSongs().map { it.id })
    }

    @Test
    fun legacyKeyIsDroppedAndV2RecordsKept() {
        val kept = DownloadStore(ctx).apply { addRecord(entry("vid1", File(ctx.filesDir, "a.m4a"))) }.records
        // commit() writes synchronously, so the store opened next sees the old key.
        prefs.edit().putString("downloaded_songs", "old").commit()
        assertEquals(kept, DownloadStore(ctx).records)
        assertFalse(prefs.contains("downloaded_songs"))
    }
}
