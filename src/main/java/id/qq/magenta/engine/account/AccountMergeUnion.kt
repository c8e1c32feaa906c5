/*
 * Merges a locally stored preference value with a remote one so that entries from both sides
 * survive. mergePrefUnion returns the other side when one is null or empty, then dispatches on the
 * pref key to a merge for that storage format. Each keyed merge inserts incoming first and local
 * second into an insertion-ordered map. On a duplicate ID, local's value therefore wins, but the
 * entry keeps the position incoming gave it.
 */
package id.qq.magenta.engine.account

import org.json.JSONArray
import org.json.JSONObject

// Record separator between items and unit separator between fields inside a composite (non-JSON) value.
private const val RS = "\u001E"
private const val US = "\u001F"

/** Union of two JSON-array values keyed by [idField]; local wins. Unparsable sides and non-object rows are skipped. */
private fun mergeJsonArrayByField(local: String, incoming: String, idField: String): String {
    val byId = LinkedHashMap<String, JSONObject>()
    for (src in listOf(incoming, local)) { // local last -> local wins
        val arr = try {
            JSONArray(src)
        } catch (_: Exception) { continue /* not a JSON array for this side */ }
        for (i in 0 until arr.length()) {
            val o = arr.optJSONObject(i) ?: continue
            // Rows with a missing or empty id are dropped from the result.
            val id = o.optString(idField, "")
            if (id.isNotEmpty()) byId[id] = o
        }
    }
    val out = JSONArray()
    for (o in byId.values) out.put(o)
    return out.toString()
}

/** Newline-separated String entries; union by the ID before the FIRST separator. */
private fun mergeLines(local: String, incoming: String): String {
    val byId = LinkedHashMap<String, String>()
    for (src in listOf(incoming, local)) { // local last -> local wins
        for (line in src.lines()) {
            if (line.isBlank()) continue
            // The key is the text before the first US; for example, incoming "p1 US Old" and local
            // "p1 US New" leave the single line "p1 US New".
            byId[line.split(US).firstOrNull() ?: continue] = line
        }
    }
    return byId.values.joinToString("\n")
}

/** Multimap<String, LinkedHashSet<String>>: union per-key member sets; incoming keys first. */
private fun mergePlaylistSongs(local: String, incoming: String): String {
    val multi = LinkedHashMap<String, LinkedHashSet<String>>()
    for (src in listOf(incoming, local)) { // local processed last -> its new keys ordered last
        for (line in src.lines()) {
            if (line.isBlank()) continue
            val parts = line.split(US)
            // Lines that do not split into exactly two fields are skipped, and blank member IDs
            // are filtered out. Members from both sides are unioned, so incoming "k US a,b" and
            // local "k US b,c" give "k US a,b,c".
            if (parts.size != 2) continue
            multi.getOrPut(parts[0]) { LinkedHashSet() }.addAll(parts[1].split(",").filter { it.isNotBlank() })
        }
    }
    return multi.entries.joinToString("\n") { (k, v) -> k + US + v.joinToString(",") }
}

/** Merges a local and a remote value of the pref [prefKey] into their union. */
fun mergePrefUnion(prefKey: String, localRaw: String?, remoteRaw: String?): String? {
    // Null and empty are treated alike; when both sides are empty, remoteRaw is returned
    // unchanged.
    if (localRaw.isNullOrEmpty()) return remoteRaw
    if (remoteRaw.isNullOrEmpty()) return localRaw
    if (localRaw == remoteRaw) return localRaw
    return when (prefKey) {
        "followed_artists_deezer", "saved_playlists", "saved_deezer_albums" ->
            mergeRecords(localRaw, remoteRaw)
        "followed_artists", "saved_albums", "saved_eps" -> mergeSeparatedSet(localRaw, remoteRaw)
        "liked_songs_v1" -> mergeJsonArrayByField(localRaw, remoteRaw, "id")
        "listening_history_v1" -> mergeHistoryJson(localRaw, remoteRaw)
        "user_playlists" -> mergeLines(localRaw, remoteRaw)
        "user_playlist_songs" -> mergePlaylistSongs(localRaw, remoteRaw)
        else -> if (localRaw.length < remoteRaw.length) remoteRaw else localRaw // unknown key: the longer value wins
    }
}

private fun mergeRecords(local: String, incoming: String): String {
    val byId = LinkedHashMap<String, String>()
    for (rec in incoming.split(RS)) { // incoming first -> local last wins
        if (rec.isBlank()) continue
        byId[rec.split(US).firstOrNull() ?: continue] = rec
    }
    for (rec in local.split(RS)) {
        if (rec.isBlank()) continue
        byId[rec.split(US).firstOrNull() ?: continue] = rec
    }
    // Records are joined back with RS, and blank records are discarded along the way.
    return byId.values.joinToString(RS)
}

/** US-separated sets; union in local-then-incoming order. */
private fun mergeSeparatedSet(local: String, incoming: String): String {
    val out = LinkedHashSet<String>()
    // Local items come first and incoming adds only new ones; local "a US b" with incoming "b US
    // c" gives "a US b US c".
    out.addAll(local.split(US).filter { it.isNotBlank() })
    out.addAll(incoming.split(US).filter { it.isNotBlank() })
    return out.joinToString(US)
}
