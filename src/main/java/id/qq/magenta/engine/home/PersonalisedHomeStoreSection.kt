/*
 * Caches one section of related artists and radio tracks per section id as a JSON string in the
 * store's prefs, stamped with the save time. Reading returns null when the entry is missing, older
 * than SECTION_TTL_MS, unparseable, or yields no usable items. Per-item conversion goes through
 * the personalisedArtist and personalisedTrack JSON helpers.
 */
package id.qq.magenta.engine.home

import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.deezer.DeezerTrack
import org.json.JSONObject

fun PersonalisedHomeStore.cachedSection(
    sectionId: Long,
    nowMs: Long = System.currentTimeMillis(),
): CachedPersonalisedSection? = try {
    val raw = prefs.getString(sectionKey(sectionId), null)
    if (raw == null) {
        null
    } else {
        with(JSONObject(raw)) {
            val savedAt = optLong("savedAtMs", 0L)
            // A missing stamp reads as 0 and misses; with savedAt 1,000, now 86,401,000 is still
            // valid (exactly the TTL) but 86,401,001 is expired.
            if (savedAt <= 0 || nowMs - savedAt > PersonalisedHomeStore.SECTION_TTL_MS) {
                null
            } else {
                val a = optJSONArray("artists")
                val t = optJSONArray("tracks")
                val artists = buildList<DeezerArtist> {
                    // Non-object elements and items the helper maps to null are skipped rather
                    // than failing the section.
                    if (a != null) for (i in 0 until a.length()) a.optJSONObject(i)?.let(::personalisedArtistFromJson)?.let(::add)
                }
                val tracks = buildList<DeezerTrack> {
                    if (t != null) for (i in 0 until t.length()) t.optJSONObject(i)?.let(::personalisedTrackFromJson)?.let(::add)
                }
                // A section with no readable items counts as a cache miss.
                if (artists.isEmpty() && tracks.isEmpty()) null else CachedPersonalisedSection(artists, tracks)
            }
        }
    }
} catch (_: Exception) { null }

fun PersonalisedHomeStore.saveSection(
    sectionId: Long,
    relatedArtists: List<DeezerArtist>,
    radioTracks: List<DeezerTrack>,
    nowMs: Long = System.currentTimeMillis(),
) {
    // Empty input is not written, so any earlier entry for this id stays.
    if (relatedArtists.isEmpty() && radioTracks.isEmpty()) return
    try {
        val obj = JSONObject()
            .put("savedAtMs", nowMs)
            .put("artists", personalisedArtistsToJsonArray(relatedArtists))
            .put("tracks", personalisedTracksToJsonArray(radioTracks))
        prefs.edit().putString(sectionKey(sectionId), obj.toString()).apply()
    } catch (_: Exception) { /* best-effort cache */ }
}

/**
 * Each section id gets its own prefs entry.
 */
private fun sectionKey(sectionId: Long) = "personalised_section_${sectionId}_v2"
