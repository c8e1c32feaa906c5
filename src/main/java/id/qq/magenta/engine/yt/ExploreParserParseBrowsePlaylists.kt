/*
 * Collects playlists from every two-row item that walkTwoRowItems yields, removing duplicates by
 * browseId and keeping the first-seen order.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

internal fun ExploreParser.parseBrowsePlaylists(root: JSONObject): List<ExplorePlaylist> {
    val seen = HashSet<String>()
    val out = ArrayList<ExplorePlaylist>()
    walkTwoRowItems(root) { item ->
        val pl = parseBrowsePlaylist(item) ?: return@walkTwoRowItems
        if (seen.add(pl.browseId)) out.add(pl)
    }
    return out
}
