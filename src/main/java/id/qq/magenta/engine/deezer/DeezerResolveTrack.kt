/*
 * Matches a Deezer track to its YouTube Music version: it searches YouTube Music for "title
 * artist", lets pickBestDeezerHit choose among the song hits, and accepts that hit only when its
 * score reaches DEEZER_MATCH_THRESHOLD. ytTitle is the matched "title — artist", which the callers
 * store next to the video id and show when it differs from the Deezer one.
 */
package id.qq.magenta.engine.deezer

import id.qq.magenta.engine.yt.YtClient
import id.qq.magenta.engine.yt.YtTrack
import id.qq.magenta.engine.yt.search

/** Lowest title score (plus duration bonus) at which a hit counts as the same recording. */
const val DEEZER_MATCH_THRESHOLD = 0.6

/** The matched YouTube Music track, or null when no hit is close enough. */
data class DeezerResolveResult(val track: YtTrack?, val ytTitle: String)

suspend fun resolveDeezerTrack(dz: DeezerTrack, ytClient: YtClient): DeezerResolveResult {
    val hits = ytClient.search("${dz.title} ${dz.artist}").songs
    val (hit, score) = pickBestDeezerHit(dz, hits) ?: return DeezerResolveResult(null, "")
    if (score < DEEZER_MATCH_THRESHOLD) return DeezerResolveResult(null, "")
    return DeezerResolveResult(hit, "${hit.title} — ${hit.artist}")
}
