/*
 * Loads the next page of Deezer search results for the selected tab and merges it into that tab's
 * result list. loadMoreDeezerSearch checks the query, the busy flag and the tab's has-more flag,
 * then launches a coroutine in the engine scope. That coroutine fetches through fetchSearchPage
 * and updates the list and has-more flag.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.deezer.searchAlbums
import id.qq.magenta.engine.deezer.searchArtists
import id.qq.magenta.engine.deezer.searchPlaylists
import id.qq.magenta.engine.deezer.searchTracks
import id.qq.magenta.engine.deezer.toSong
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fetches one search page. If the first try fails or comes back empty, waits 500 ms and
 * tries once more. Returns an empty list if the second try fails as well.
 */
private suspend fun <T> fetchSearchPage(block: suspend () -> List<T>): List<T> {
    // A thrown exception counts the same as an empty page, so either one leads to the single
    // retry.
    val first = try { block() } catch (e: Exception) { emptyList() }
    if (first.isNotEmpty()) return first
    delay(500)
    return try { block() } catch (e: Exception) { emptyList() }
}

fun PlaybackEngine.loadMoreDeezerSearch() {
    val q = deezerSearchQuery
    // A blank query or a load already in progress makes the call do nothing.
    if (q.isBlank() || deezerSearchLoadingMore) return
    // The tab is read once, so the coroutine writes to that tab even if the selection changes
    // while it runs.
    val tab = deezerSearchTab
    val hasMore = when (tab) {
        0 -> deezerSearchTracksHasMore
        1 -> deezerSearchAlbumsHasMore
        2 -> deezerSearchArtistsHasMore
        else -> deezerSearchPlaylistsHasMore
    }
    if (!hasMore) return
    deezerSearchLoadingMore = true
    searchMoreJob?.cancel()
    searchMoreJob = scope.launch {
        try {
            val client = deezerClient
            // Each page is 20 items, offset by what is already loaded; paging stops on a
            // short page or once 100 items are loaded.
            when (tab) {
                0 -> {
                    // The offset is the list's current size. For example, with 40 tracks loaded,
                    // this asks for items 40 to 59.
                    val raw = fetchSearchPage { client.searchTracks(q, 20, deezerSearchTracks.size) }
                    val songs = raw.map { it.toSong() }
                    // distinctBy keeps the first entry for each id, so a duplicate keeps the loaded
                    // copy and the list can grow by fewer than 20.
                    deezerSearchTracks = (deezerSearchTracks + songs).distinctBy { it.id }
                    if (raw.isNotEmpty()) registerDeezerTracks(raw)
                    // With 60 tracks, a full page makes 80 and paging continues. From 80, a full
                    // page reaches 100 and paging stops.
                    deezerSearchTracksHasMore = songs.size == 20 && deezerSearchTracks.size < 100
                }
                1 -> {
                    val raw = fetchSearchPage { client.searchAlbums(q, 20, deezerSearchAlbums.size) }
                    deezerSearchAlbums = (deezerSearchAlbums + raw).distinctBy { it.id }
                    deezerSearchAlbumsHasMore = raw.size == 20 && deezerSearchAlbums.size < 100
                }
                2 -> {
                    val raw = fetchSearchPage { client.searchArtists(q, 20, deezerSearchArtists.size) }
                    deezerSearchArtists = (deezerSearchArtists + raw).distinctBy { it.id }
                    deezerSearchArtistsHasMore = raw.size == 20 && deezerSearchArtists.size < 100
                }
                else -> {
                    val raw = fetchSearchPage { client.searchPlaylists(q, 20, deezerSearchPlaylists.size) }
                    deezerSearchPlaylists = (deezerSearchPlaylists + raw).distinctBy { it.id }
                    deezerSearchPlaylistsHasMore = raw.size == 20 && deezerSearchPlaylists.size < 100
                }
            }
        } finally {
            // This also runs on failure or cancellation, so an error in this job never leaves the
            // flag set.
            deezerSearchLoadingMore = false
        }
    }
}
