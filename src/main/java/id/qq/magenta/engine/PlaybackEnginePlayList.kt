/*
 * Makes the given list the queue and starts playback, with either a shuffled or sequential order
 * over its indices.
 */
package id.qq.magenta.engine

import id.qq.magenta.data.Song

// Start playing a song from a provided list (queue = that list).
internal fun PlaybackEngine.playList(songs: List<Song>, startIndex: Int = 0) {
    if (songs.isEmpty()) return
    queue = songs
    val idx = startIndex.coerceIn(songs.indices)
    if (isShuffle) {
        // In shuffle mode startIndex is ignored.
        playOrder = songs.indices.toMutableList().also { it.shuffle() }
        orderPos = 0
        currentSong = songs[playOrder.first()]
    } else {
        playOrder = songs.indices.toList()
        orderPos = idx
        currentSong = songs[idx]
    }
    isPlaying = true
    playCurrent()
}
