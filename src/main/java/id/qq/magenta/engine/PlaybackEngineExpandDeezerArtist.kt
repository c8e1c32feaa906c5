/*
 * Expands an artist page's song list once: it snapshots the Deezer tracks behind the shown songs,
 * then in a coroutine fetches up to 50 top tracks, merges them with that snapshot, tops them up by
 * search and deduplicates. The expanding flag blocks overlapping runs and the expanded flag blocks
 * later ones, and the finally block always clears expanding, even on an early return.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.deezer.DeezerTrack
import id.qq.magenta.engine.deezer.artistTopTracks
import id.qq.magenta.engine.deezer.toSong
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Expands a Deezer artist detail page with the artist's top tracks,
 * merged with the tracks already shown and topped up by a track search.
 * Runs at most once at a time and not again after it has finished.
 */
internal fun PlaybackEngine.expandDeezerArtistTracks(
    artistId: Long, artistName: String,
) {
    if (deezerDetailArtistExpanded || deezerDetailArtistExpanding) return
    deezerDetailArtistExpanding = true

    // Map the displayed songs back to their Deezer tracks.
    val cachedTracks = deezerDetailTracks.mapNotNull { deezerTracksById[it.id] }
    // Taken before the launch so that the shrink check compares against the list shown when
    // expansion started, not one changed later.
    val cachedSize = deezerDetailTracks.size
    val token = deezerDetailToken

    scope.launch {
        try {
            var raw: List<DeezerTrack> = try {
                deezerClient.artistTopTracks(artistId, 50)
            } catch (_: Exception) { emptyList() }
            if (raw.isEmpty()) {
                // Retry once after a short pause.
                delay(500)
                raw = try {
                    deezerClient.artistTopTracks(artistId, 50)
                } catch (_: Exception) { emptyList() }
            }
            // When both attempts are empty or fail, expanded stays false, so a later call can try
            // again.
            if (raw.isEmpty()) return@launch
            val dummyArtist = DeezerArtist(artistId, artistName, "")
            val merged = mergeArtistTopTracks(
                artistId = artistId, top = cachedTracks, searched = raw,
                limit = 50,
            )
            // minCount equals targetCount, so any merged list under 50 triggers a search. For
            // example, 32 merged tracks lead to a 100-result search that is merged up to 50.
            val filled = fillArtistTopTracks(
                dummyArtist, merged,
                targetCount = 50, minCount = 50, searchLimit = 100,
            )
            val deduped = dedupArtistTracks(filled)
            if (token !== deezerDetailToken) return@launch
            if (deduped.size < cachedSize) {
                // Network returned fewer than what's shown: keep the current
                // list, mark it as exhausted.
                deezerDetailArtistExpanded = true
                return@launch
            }
            deezerDetailTracks = deduped.map { it.toSong() }
            registerDeezerTracks(deduped)
            // Expansion done; don't run it again for this page.
            deezerDetailArtistExpanded = true
        } finally {
            deezerDetailArtistExpanding = false
        }
    }
}
