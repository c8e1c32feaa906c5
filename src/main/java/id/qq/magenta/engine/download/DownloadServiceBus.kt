/*
 * A process-wide singleton that holds the latest FetchState for each song id as an immutable map
 * inside a StateFlow.
 */
package id.qq.magenta.engine.download

import id.qq.magenta.data.Song
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shared download state between [DownloadService] (publisher) and its subscribers,
 * keyed by song id.
 *
 * [publish] replaces the map with a read-modify-write of the current value.
 */
object DownloadServiceBus {
    data class Status(
        val song: Song,
        val state: FetchState,
    )

    private val _states = MutableStateFlow<Map<String, Status>>(emptyMap())
    val states: StateFlow<Map<String, Status>> = _states

    fun publish(
        song: Song,
        state: FetchState,
    ) {
        // Each call builds a new map, and a repeat publish for the same id overwrites its Status.
        // Entries are never removed, so a Failed song stays in the map.
        _states.value = _states.value + (song.id to Status(song, state))
    }
}
