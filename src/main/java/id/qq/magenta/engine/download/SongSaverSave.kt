/*
 * Saves one audio stream to shared storage: fetches the stream URL with SongSaver's timeouts and
 * buffer size, writes it through the ContentResolver into the MediaStore audio collection and
 * reports progress from 0 to 1 on the I/O thread. Returns the DownloadEntry of the saved file, or
 * null when the fetch or the write fails; a partly written entry is deleted again.
 */
package id.qq.magenta.engine.download

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import id.qq.magenta.engine.yt.YtTrack
import java.io.EOFException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

suspend fun SongSaver.save(track: YtTrack, url: String, fileName: String, onProgress: (Float) -> Unit): DownloadEntry? =
    withContext(Dispatchers.IO) {
        var uri: Uri? = null
        try {
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = SongSaver.CONNECT_TIMEOUT_MS
            conn.readTimeout = SongSaver.READ_TIMEOUT_MS
            try {
                if (conn.responseCode !in 200..299) return@withContext null
                val total = conn.contentLengthLong
                val values = ContentValues().apply {
                    put(MediaStore.Audio.Media.DISPLAY_NAME, fileName)
                    put(MediaStore.Audio.Media.MIME_TYPE, SongSaverMimeTypeForKt.mimeTypeFor(this@save, fileName))
                    put(MediaStore.Audio.Media.TITLE, track.title)
                    put(MediaStore.Audio.Media.ARTIST, track.artist)
                    if (Build.VERSION.SDK_INT >= 29) {
                        put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC + "/Magenta")
                        put(MediaStore.Audio.Media.IS_PENDING, 1)
                    }
                }
                val collection = if (Build.VERSION.SDK_INT >= 29) {
                    MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                } else {
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val target = resolver.insert(collection, values) ?: return@withContext null
                uri = target
                var bytes = 0L
                onProgress(0f)
                resolver.openOutputStream(target)!!.use { out ->
                    conn.inputStream.use { input ->
                        val buffer = ByteArray(SongSaver.BUFFER_SIZE)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            coroutineContext.ensureActive()
                            out.write(buffer, 0, n)
                            bytes += n
                            // With no Content-Length the fraction stays unknown until the end.
                            if (total > 0) onProgress(bytes.toFloat() / total)
                        }
                    }
                }
                // A stream that ends before its Content-Length is a failed download, not a short song.
                if (total > 0 && bytes < total) throw EOFException("$bytes of $total bytes")
                if (Build.VERSION.SDK_INT >= 29) {
                    resolver.update(target, ContentValues().apply { put(MediaStore.Audio.Media.IS_PENDING, 0) }, null, null)
                }
                onProgress(1f)
                DownloadEntry(
                    videoId = track.videoId,
                    title = track.title,
                    artist = track.artist,
                    uri = target.toString(),
                    bytes = bytes,
                    quality = SongSaverQualityForKt.qualityFor(this@save, fileName),
                    durationText = track.durationText,
                )
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            uri?.let { SongSaverDeleteKt.delete(this@save, it.toString()) }
            if (e is CancellationException) throw e
            null
        }
    }
