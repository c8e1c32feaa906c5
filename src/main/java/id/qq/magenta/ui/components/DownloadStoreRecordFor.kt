/*
 * Finds the download record of a song by video id: a "yt:" id carries its video id, and a "dz:" id
 * goes through the video the Deezer resolve store matched it to. Other ids have no record.
 */
package id.qq.magenta.ui.components

import id.qq.magenta.data.Song
import id.qq.magenta.engine.deezer.DeezerResolveStoreLoadKt
import id.qq.magenta.engine.download.DownloadEntry

fun DownloadStore.recordFor(song: Song): DownloadEntry? {
    val videoId = when {
        song.id.startsWith("yt:") -> song.id.removePrefix("yt:")
        song.id.startsWith("dz:") -> DeezerResolveStoreLoadKt.resolvedFor(deezerResolveStore, song.id)?.first
        else -> null
    } ?: return null
    return records.firstOrNull { it.videoId == videoId }
}
