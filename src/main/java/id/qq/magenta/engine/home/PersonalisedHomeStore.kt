/*
 * Keeps a JSON object of artist name to Deezer id in the private "magenta_prefs" file, and exposes
 * prefs and SECTION_TTL_MS to the section cache extensions. Both methods swallow exceptions, so a
 * corrupt stored value reads as null and makes a save do nothing.
 */
package id.qq.magenta.engine.home

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject

/**
 * SharedPreferences-backed cache for personalised home sections and resolved
 * artist ids. Cached sections expire after [SECTION_TTL_MS].
 */
class PersonalisedHomeStore(context: Context) {

    internal val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    /** Memoised artist name → Deezer artist id; null when unknown or unreadable. */
    fun cachedArtistId(name: String): Long? = try {
        // optLong returns 0 for an absent name, and takeIf turns 0 or any non-positive id into
        // null.
        prefs.getString(KEY_ARTIST_IDS, null)?.let { JSONObject(it).optLong(name, 0L) }?.takeIf { it > 0 }
    } catch (_: Exception) { null }

    fun saveArtistId(name: String, artistId: Long) {
        try {
            // The whole map is rewritten with this entry added or replaced, and an unparseable
            // stored string throws and drops the save.
            val obj = prefs.getString(KEY_ARTIST_IDS, null)?.let { JSONObject(it) } ?: JSONObject()
            obj.put(name, artistId)
            prefs.edit().putString(KEY_ARTIST_IDS, obj.toString()).apply()
        } catch (_: Exception) { /* best-effort memo */ }
    }

    companion object {
        /**
         * 24 × 60 × 60,000 = 86,400,000 ms.
         */
        const val SECTION_TTL_MS = 24 * 60 * 60_000L   // re-fetch a cold section after 24h
        const val KEY_ARTIST_IDS = "personalised_artist_ids_v1"
    }
}
