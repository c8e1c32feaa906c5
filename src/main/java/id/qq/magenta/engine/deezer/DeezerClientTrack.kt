/*
 * Fetches a track by id, yielding null on no response, an "error" field, failed parsing or a
 * non-positive id.
 */
package id.qq.magenta.engine.deezer

internal fun deezerTrackPath(id: Long): String = "/track/$id"

suspend fun DeezerClient.trackById(id: Long): DeezerTrack? {
    val json = getJson(deezerTrackPath(id)) ?: return null
    if (json.has("error")) return null
    val t = parseDeezerTrack(json) ?: return null
    if (t.id <= 0) return null
    return t
}
