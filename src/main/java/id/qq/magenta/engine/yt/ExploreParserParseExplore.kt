/*
 * Finds the explore shelves by their exact titles, then parses moods and new artists from them. A
 * missing shelf gives an empty list. Null is returned only when both lists are empty.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

fun ExploreParser.parseExplore(root: JSONObject, chartArtistNames: Set<String>): ExploreData? {
    val shelves = findShelves(root)
    val moodsShelf   = shelves["Moods & genres"]
    val newRelShelf  = shelves["New albums & singles"]

    val moods   = moodsShelf?.let  { parseMoods(it) }                       ?: emptyList()
    val artists = newRelShelf?.let { parseNewArtists(it, chartArtistNames) } ?: emptyList()

    if (moods.isEmpty() && artists.isEmpty()) return null
    return ExploreData(moods, artists)
}
