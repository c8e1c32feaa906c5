/*
 * Finds the download record of a song by video id: a "yt:" id carries its video id, and a "dz:" id
 * goes through the video the Deezer resolve store matched it to. Other ids have no record.
 */
package id.qq.magenta.ui.components

import id.qq.magenta.data.Song
import id.qq.magenta.engine.deezer.resolvedFor
import id.qq.magenta.engine.download.DownloadEntry
import id.qq.magenta.engine.image.directVideoId

fun DownloadStore.recordFor(song: Song): DownloadEntry? {
    val videoId = when {
        song.id.startsWith("dz:") -> deezerResolveStore.resolvedFor(song.id)?.first
        else -> song.directVideoId()
    } ?: return null
    return records.firstOrNull { it.videoId == videoId }
}
