/*
 * Builds the preferences handle, the song saver and the Deezer resolve store from one Context. It
 * loads the record list once, at construction, into Compose state. persist and pruneMissing then
 * replace records and write them back.
 */
package id.qq.magenta.ui.components

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import id.qq.magenta.data.Song
import id.qq.magenta.engine.deezer.DeezerResolveStore
import id.qq.magenta.engine.download.DownloadEntry
import id.qq.magenta.engine.download.SongSaver

// Owns the saved-song records, held in Compose state so readers recompose when they change.
class DownloadStore(context: Context) {
    internal val prefs: SharedPreferences =
        context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)
    internal val songSaver = SongSaver(context)
    internal val deezerResolveStore = DeezerResolveStore(context)

    /**
     * Filled by load() only once. Later changes come from assigning a new list, which notifies
     * every reader.
     */
    internal var records: List<DownloadEntry> by mutableStateOf(load())

    // Called by the owner when a download is requested.
    var onDownloadRequested: ((Song) -> Unit)? = null

    // All saved targets as prefixed ids, for cross-source matching.
    fun getDownloadedIds(): List<String> = records.map { PREFIX_YT + it.videoId }

    companion object {
        const val KEY_LEGACY = "downloaded_songs"
        /**
         * persist writes the records under this key.
         */
        const val KEY_RECORDS = "downloaded_songs_v2"
        /**
         * getDownloadedIds adds this prefix to each videoId, so a record with videoId abc yields
         * yt:abc.
         */
        const val PREFIX_YT = "yt:"
    }
}
