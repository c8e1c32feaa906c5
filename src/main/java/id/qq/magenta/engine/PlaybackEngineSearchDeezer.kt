/*
 * Runs a Deezer search across tracks, albums, artists and playlists, and resets it, storing
 * results and "has more" flags in PlaybackEngine fields. searchDeezer cancels running jobs, waits
 * 400 ms, then fetches the four categories concurrently and publishes them together.
 * clearDeezerSearch resets the same state. searchJob is shared with the engine's other search, so
 * starting either one cancels a pending run of the other.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.deezer.searchAlbums
import id.qq.magenta.engine.deezer.searchArtists
import id.qq.magenta.engine.deezer.searchPlaylists
import id.qq.magenta.engine.deezer.searchTracks
import id.qq.magenta.engine.deezer.toSong
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal fun PlaybackEngine.clearDeezerSearch() {
    // Cancelling first keeps a pending job from refilling the lists after they are cleared.
    searchJob?.cancel()
    searchMoreJob?.cancel()
    deezerSearchQuery = ""
    deezerSearchTracks = emptyList()
    deezerSearchAlbums = emptyList()
    deezerSearchArtists = emptyList()
    deezerSearchPlaylists = emptyList()
    deezerSearchTracksHasMore = false
    deezerSearchAlbumsHasMore = false
    deezerSearchArtistsHasMore = false
    deezerSearchPlaylistsHasMore = false
    deezerSearchLoadingMore = false
    deezerSearching = false
}

internal fun PlaybackEngine.searchDeezer(query: String) {
    // A new query supersedes any earlier search or load-more in progress.
    searchJob?.cancel()
    searchMoreJob?.cancel()
    deezerSearchLoadingMore = false
    deezerSearchQuery = query
    // Blank queries clear results at once without any network call.
    if (query.isBlank()) {
        deezerSearchTracks = emptyList()
        deezerSearchAlbums = emptyList()
        deezerSearchArtists = emptyList()
        deezerSearchPlaylists = emptyList()
        deezerSearchTracksHasMore = false
        deezerSearchAlbumsHasMore = false
        deezerSearchArtistsHasMore = false
        deezerSearchPlaylistsHasMore = false
        deezerSearching = false
        return
    }
    deezerSearching = true
    searchJob = scope.launch {
        // Acts as a debounce: each call cancels the previous job during this wait, so only a query
        // left unchanged for 400 ms is sent.
        delay(PlaybackEngine.SEARCH_DEBOUNCE_MS)
        val client = deezerClient
        // All four searches run in parallel
        val tracksDeferred = async { client.searchTracks(query, limit = 20) }
        val albumsDeferred = async { client.searchAlbums(query, limit = 20) }
        val artistsDeferred = async { client.searchArtists(query, limit = 20) }
        val playlistsDeferred = async { client.searchPlaylists(query, limit = 20) }
        // All four are awaited before any field is written, so the categories update together.
        val t = tracksDeferred.await()
        val a = albumsDeferred.await()
        val ar = artistsDeferred.await()
        val p = playlistsDeferred.await()

        deezerSearchTracks = t.map { it.toSong() }
        deezerSearchAlbums = a
        deezerSearchArtists = ar
        deezerSearchPlaylists = p

        // A full page hints that more exist: 20 tracks sets true, while 19 sets false.
        deezerSearchTracksHasMore = t.size == 20
        deezerSearchAlbumsHasMore = a.size == 20
        deezerSearchArtistsHasMore = ar.size == 20
        deezerSearchPlaylistsHasMore = p.size == 20
        if (t.isNotEmpty()) registerDeezerTracks(t)
        deezerSearching = false
    }
}
