/*
 * Collects album releases from every two-row item that walkTwoRowItems yields, keeping only the
 * first album for each browseId.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

internal fun ChartsParser.parseNewReleases(root: JSONObject): List<YtAlbum> {
    val seen = HashSet<String>()
    val out = ArrayList<YtAlbum>()
    walkTwoRowItems(root) { item ->
        val album = parseRelease(item) ?: return@walkTwoRowItems
        // HashSet.add returns false for a repeated browseId, so duplicates are dropped and
        // first-seen order is kept.
        if (seen.add(album.browseId)) out.add(album)
    }
    return out
}
