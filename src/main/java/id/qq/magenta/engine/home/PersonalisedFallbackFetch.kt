/*
 * Builds a PersonalisedFallback from three network reads: the artist's albums, the artist's own
 * tracks and a genre chart. The albums are fetched first and in sequence, because both later
 * branches read them. The own-tracks branch uses their tracklists, and the genre branch uses the
 * first positive genre id among them. The own-tracks branch and the genre branch then run in
 * parallel inside one coroutine scope, and the function returns only after both finish.
 */
package id.qq.magenta.engine.home

import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.deezer.DeezerClient
import id.qq.magenta.engine.deezer.DeezerTrack
import id.qq.magenta.engine.deezer.albumTracks
import id.qq.magenta.engine.deezer.artistAlbums
import id.qq.magenta.engine.deezer.artistTopTracks
import id.qq.magenta.engine.deezer.genreChart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Network half of the personalised fallback (non-curated home sections).
 *
 * Fetches, concurrently:
 *  - own tracks: the artist's top tracks plus the tracklists of their first two
 *    albums (only when [needOwnTracks]);
 *  - the genre chart for the artist's genre, resolved from their albums (only
 *    when [needGenre] and a genre is known).
 */
suspend fun fetchPersonalisedFallback(
    client: DeezerClient,
    artistId: Long,
    artistName: String,
    needOwnTracks: Boolean,
    needGenre: Boolean,
): PersonalisedFallback {
    // Albums feed BOTH own-tracks (tracklists) and the genre (from genre_id).
    // Fetched once when either flag needs them; skipped when neither does.
    val albums = if (needOwnTracks || needGenre) artistAlbums(client, artistId, limit = 10) else emptyList()
    // Takes the first album with a positive genre id, so genre ids 0, 132 and 116 give 132; no
    // albums, or none positive, gives 0, which turns the genre branch off.
    val genreId = albums.firstNotNullOfOrNull { it.genreId.takeIf { g -> g > 0 } } ?: 0

    // coroutineScope waits for both children, and if either throws, the other is cancelled and the
    // exception leaves this function.
    return coroutineScope {
        val own = async {
            if (!needOwnTracks) return@async emptyList<DeezerTrack>()
            val top = client.artistTopTracks(artistId, limit = 20)
            // Only the first two albums, in the order artistAlbums returns them, are read, and
            // their tracklists are fetched one after another inside this branch.
            val fromAlbums = albums.take(2).flatMap { artistAlbum ->
                client.albumTracks(artistAlbum.album.id, limit = 50).map { t ->
                    t.copy(
                        artist = t.artist.ifEmpty { artistName },
                        artistId = if (t.artistId > 0) t.artistId else artistId,
                        // Album fields come from the album; covers fall back to the album's.
                        album = artistAlbum.album.title,
                        albumId = artistAlbum.album.id,
                        coverUrl = t.coverUrl.ifEmpty { artistAlbum.album.coverUrl },
                        coverBigUrl = t.coverBigUrl.ifEmpty { artistAlbum.album.coverBigUrl },
                    )
                }
            }
            // Album tracks come before top tracks, and overlaps between them are kept, so two full
            // albums plus top tracks give up to 50 + 50 + 20 = 120 entries.
            fromAlbums + top
        }
        // Genre chart for the resolved genre; empty when not needed or unknown.
        val genre = async { if (!needGenre || genreId <= 0) emptyList<DeezerTrack>() to emptyList<DeezerArtist>() else client.genreChart(genreId, limit = 50) }

        // genreChart yields a pair, whose two lists become the second and third
        // PersonalisedFallback arguments.
        val (genreTracks, genreArtists) = genre.await()
        PersonalisedFallback(own.await(), genreTracks, genreArtists)
    }
}
