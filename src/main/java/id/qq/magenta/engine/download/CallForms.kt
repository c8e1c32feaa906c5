/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine.download

import id.qq.magenta.data.Song

fun isWifi(songSaver: SongSaver) = SongSaverIsWifiKt.isWifi(songSaver)
fun ensureForeground(downloadService: DownloadService, song: Song, progress: Float) =
    DownloadServiceEnsureForegroundKt.ensureForeground(downloadService, song, progress)
fun DownloadService.onDownloadFinished(song: Song) = DownloadServiceOnDownloadFinishedKt.onDownloadFinished(this, song)
fun DownloadService.onDownloadJobEnded(song: Song) = DownloadServiceOnDownloadJobEndedKt.onDownloadJobEnded(this, song)
