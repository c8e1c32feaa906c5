/*
 * Collects only the Song rows under root, keeping first-seen order and dropping repeated videoIds.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

/** Collects the Song rows under [root], deduplicated by videoId. */
internal fun SearchParser.parseSongRows(root: JSONObject): List<YtTrack> {
    val songs = mutableListOf<YtTrack>()
    val seen = mutableSetOf<String>()
    walkRows(root) { row ->
        val song = parseRow(row)
        // Artist and Album rows, and rows that fail to parse, are ignored.
        if (song is SearchParser.ParsedRow.Song && seen.add(song.track.videoId)) songs.add(song.track)
    }
    return songs
}
