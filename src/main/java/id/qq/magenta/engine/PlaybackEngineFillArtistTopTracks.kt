/*
 * Pads a short track list with search results for the artist's name, merged using the artist's id.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.deezer.DeezerTrack
import id.qq.magenta.engine.deezer.searchTracks

/**
 * When an artist has fewer than [minCount] top tracks, tops them up
 * towards [targetCount] with the results of a track search for the
 * artist's name. Search failures leave [tracks] unchanged.
 */
internal suspend fun PlaybackEngine.fillArtistTopTracks(
    artist: DeezerArtist,
    tracks: List<DeezerTrack>,
    targetCount: Int = 20,
    minCount: Int = 5,
    searchLimit: Int = 50,
): List<DeezerTrack> {
    // With the defaults, 3 tracks leave 17 remaining, while 5 or more are returned unchanged
    // without a search.
    if (tracks.size >= minCount) return tracks
    val remaining = targetCount - tracks.size
    if (remaining <= 0) return tracks
    val extras = try {
        deezerClient.searchTracks(artist.name, searchLimit)
    } catch (_: Exception) { emptyList() }
    if (extras.isEmpty()) return tracks

    // The merge gets the full targetCount, not remaining. remaining only guards the case where
    // minCount is above targetCount.
    return mergeArtistTopTracks(artist.id, tracks, extras, targetCount)
}
