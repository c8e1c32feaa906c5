/*
 * Picks the YtTrack hit best matching a Deezer track; only hits crediting the Deezer artist, or
 * the remixer named in its title, compete on title score.
 */
package id.qq.magenta.engine.deezer

import id.qq.magenta.engine.yt.YtTrack

import kotlin.math.abs

fun pickBestDeezerHit(deezer: DeezerTrack, hits: List<YtTrack>): Pair<YtTrack, Double>? {
    var bestHit: YtTrack? = null
    var bestScore = 0.0
    for (hit in hits) {
        val artistOk = artistMatches(deezer.artist, hit.artist) ||
                remixerMatches(deezer.title, hit.artist)
        var score = titleScore(deezer.title, hit.title, deezer.artist)
        // A duration gap of 3 seconds or less adds 0.05: 200 vs 203 qualifies, 200 vs 204 does
        // not.
        if (deezer.durationSec > 0 && hit.durationSeconds > 0 &&
            abs(hit.durationSeconds - deezer.durationSec) <= 3
        ) {
            score += 0.05
        }
        // Strict comparison means a zero score never wins and ties keep the earlier hit.
        if (artistOk && score > bestScore) {
            bestScore = score
            bestHit = hit
        }
    }
    return bestHit?.let { it to bestScore }
}

private fun remixerMatches(deezerTitle: String, ytArtist: String): Boolean {
    val remixer = remixerName(deezerTitle)
    if (remixer.isEmpty()) return false
    val y = normalizeArtist(ytArtist)
    if (y.replace(" ", "") == remixer) return true
    return artistListMembers(ytArtist).contains(remixer)
}
