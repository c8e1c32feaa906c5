/*
 * Counts qualifying plays per trimmed artist name, keeps artists with at least minPlays, sorts by
 * count and breaks ties by the newest startedAtMs.
 */
package id.qq.magenta.engine.home

import id.qq.magenta.ui.components.ListenEvent

/**
 * Derives the user's top artists from the local listening history, ranked by play
 * count and then by most recent play.
 */
fun personalisedTopArtists(
    events: List<ListenEvent>,
    minPlays: Int = 3,
    limit: Int = 3,
): List<String> {
    val plays = HashMap<String, Int>()
    val latest = HashMap<String, Long>()
    for (e in events) {
        // Only count a track you actually heard.
        if (e.listenedSeconds < 30 && !e.finished) continue
        val artist = e.artist.trim()
        if (artist.isEmpty()) continue
        plays[artist] = (plays[artist] ?: 0) + 1
        // A missing entry defaults to Long.MIN_VALUE, so the artist's first play sets its latest
        // time.
        val lastSeen = latest[artist] ?: Long.MIN_VALUE
        if (e.startedAtMs > lastSeen) latest[artist] = e.startedAtMs
    }
    return plays.entries
        .filter { it.value >= minPlays }
        .sortedWith(compareByDescending<Map.Entry<String, Int>> { it.value }
            .thenByDescending { latest[it.key] ?: Long.MIN_VALUE })
        .take(limit)
        .map { it.key }
}
