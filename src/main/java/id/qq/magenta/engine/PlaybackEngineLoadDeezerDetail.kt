/*
 * Opens Deezer album, artist, playlist and radio pages on the PlaybackEngine, all sharing the same
 * deezerDetail fields. Each loader first sets the header, clears the tracks and raises the loading
 * flag synchronously, then launches a coroutine on scope to fetch tracks. Any fetch exception
 * becomes an empty list, so loading always ends with the flag cleared. Tracks are converted to
 * songs for display and registered only when the list is non-empty.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.deezer.DeezerAlbum
import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.deezer.DeezerPlaylist
import id.qq.magenta.engine.deezer.DeezerRadio
import id.qq.magenta.engine.deezer.albumTracks
import id.qq.magenta.engine.deezer.artistTopTracks
import id.qq.magenta.engine.deezer.playlistTracks
import id.qq.magenta.engine.deezer.radioTracks
import id.qq.magenta.engine.deezer.toSong
import kotlinx.coroutines.launch

/** Open an album page — fetches its tracklist. */
fun PlaybackEngine.loadDeezerAlbum(album: DeezerAlbum) {
    deezerDetailTitle = album.title
    deezerDetailSubtitle = album.artist
    // ifEmpty falls back to the small cover only when the big URL is an empty string.
    deezerDetailCoverUrl = album.coverBigUrl.ifEmpty { album.coverUrl }
    // Cleared before the fetch so the previous page's tracks are not shown while this one loads.
    deezerDetailTracks = emptyList()
    deezerDetailLoading = true
    val token = Any().also { deezerDetailToken = it }

    scope.launch {
        val tr = try {
            // At most 100 tracks are requested; a failure yields an empty page rather than an
            // error.
            deezerClient.albumTracks(album.id, 100)
        } catch (_: Exception) { emptyList() }
        if (token !== deezerDetailToken) return@launch
        deezerDetailTracks = tr.map { it.toSong() }
        // Skipped when the fetch failed or returned nothing.
        if (tr.isNotEmpty()) registerDeezerTracks(tr)
        deezerDetailLoading = false
    }
}

/** Open an artist page — fetches top tracks. */
fun PlaybackEngine.loadDeezerArtist(artist: DeezerArtist) {
    deezerDetailTitle = artist.name
    deezerDetailSubtitle = "Artist"
    deezerDetailCoverUrl = artist.pictureBigUrl.ifEmpty { artist.pictureUrl }
    deezerDetailTracks = emptyList()
    deezerDetailLoading = true
    // Expansion flags are reset so a new artist page starts collapsed.
    deezerDetailArtistExpanded = false
    deezerDetailArtistExpanding = false
    val token = Any().also { deezerDetailToken = it }

    scope.launch {
        val top20 = try {
            deezerClient.artistTopTracks(artist.id, 20)
        } catch (_: Exception) { emptyList() }
        // Fill out the top tracks, then drop duplicates.
        val tr = dedupArtistTracks(fillArtistTopTracks(artist, top20))
        if (token !== deezerDetailToken) return@launch
        deezerDetailTracks = tr.map { it.toSong() }
        if (tr.isNotEmpty()) registerDeezerTracks(tr)
        deezerDetailLoading = false
    }
}

/** Open a playlist page — fetches its tracks. */
fun PlaybackEngine.loadDeezerPlaylist(playlist: DeezerPlaylist) {
    deezerDetailTitle = playlist.title
    // A playlist with trackCount 42 gives "<owner> · 42 songs".
    deezerDetailSubtitle = "${playlist.owner} · ${playlist.trackCount} songs"
    deezerDetailCoverUrl = playlist.coverBigUrl.ifEmpty { playlist.coverUrl }
    deezerDetailTracks = emptyList()
    deezerDetailLoading = true
    val token = Any().also { deezerDetailToken = it }

    scope.launch {
        val tr = try {
            deezerClient.playlistTracks(playlist.id, 100)
        } catch (_: Exception) { emptyList() }
        if (token !== deezerDetailToken) return@launch
        deezerDetailTracks = tr.map { it.toSong() }
        if (tr.isNotEmpty()) registerDeezerTracks(tr)
        deezerDetailLoading = false
    }
}

/** Open a radio page — fetches its song stream. */
fun PlaybackEngine.loadDeezerRadio(radio: DeezerRadio) {
    deezerDetailTitle = radio.title
    deezerDetailSubtitle = "Radio"
    // Radio has no big-cover fallback; coverUrl is used as is.
    deezerDetailCoverUrl = radio.coverUrl
    deezerDetailTracks = emptyList()
    deezerDetailLoading = true
    val token = Any().also { deezerDetailToken = it }

    scope.launch {
        val tr = try {
            deezerClient.radioTracks(radio.id, 50)
        } catch (_: Exception) { emptyList() }
        if (token !== deezerDetailToken) return@launch
        deezerDetailTracks = tr.map { it.toSong() }
        if (tr.isNotEmpty()) registerDeezerTracks(tr)
        deezerDetailLoading = false
    }
}
