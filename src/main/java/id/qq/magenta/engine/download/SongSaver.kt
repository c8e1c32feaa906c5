/*
 * Holds the application context, its content resolver and the connection settings used for saving
 * downloaded audio streams.
 */
package id.qq.magenta.engine.download

import android.content.ContentResolver
import android.content.Context

/**
 * Mengunduh stream audio (track YouTube + URL stream) ke penyimpanan.
 * Dipakai oleh worker unduhan lokal ([DownloadService]).
 */
class SongSaver(context: Context) {
    /**
     * Keeps the application context rather than the one passed in, so the saver never holds on to
     * an Activity.
     */
    internal val appContext: Context = context.applicationContext
    internal val resolver: ContentResolver = appContext.contentResolver

    companion object {
        /**
         * Both timeouts are in milliseconds, and the buffer is 8192 bytes.
         */
        const val CONNECT_TIMEOUT_MS = 10_000
        const val READ_TIMEOUT_MS = 30_000
        const val BUFFER_SIZE = 8 * 1024
    }
}
