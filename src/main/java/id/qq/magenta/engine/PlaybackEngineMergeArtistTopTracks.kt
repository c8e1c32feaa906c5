/*
 * Tops up an artist's top tracks with that artist's search results, without repeats, capped at a
 * limit.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.deezer.DeezerTrack

/**
 * The artist's top tracks first, then searched tracks by the same artist,
 * deduped by id, until [limit] is reached.
 */
internal fun mergeArtistTopTracks(
    artistId: Long,
    top: List<DeezerTrack>,
    searched: List<DeezerTrack>,
    limit: Int = 20,
): List<DeezerTrack> {
    if (top.size >= limit) return top
    val seen = top.map { it.id }.toHashSet()
    val merged = top.toMutableList()
    for (t in searched) {
        if (merged.size >= limit) break
        // seen.add is false for a repeated id; with 15 top tracks and limit 20, up to 5 are added.
        if (t.artistId == artistId && seen.add(t.id)) merged += t
    }
    return merged
}
