/*
 * Caches the Deezer genre list as a JSON array string under one key in private SharedPreferences,
 * so it can be reloaded without refetching.
 */
package id.qq.magenta.engine.deezer

import android.content.Context
import android.content.SharedPreferences

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONObject

class DeezerGenresStore(context: Context) {
    /**
     * Built from the application context, so the store holds no reference to the caller's context.
     */
    internal val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    /**
     * Returns null when the key is absent, the JSON fails to parse or no entry has a name;
     * nameless entries are skipped and a missing id becomes 0.
     */
    fun load(): List<DeezerGenre>? {
        return try {
            val raw = prefs.getString(KEY_GENRES, null) ?: return null
            val arr = JSONArray(raw)
            val out = ArrayList<DeezerGenre>(arr.length())
            for (i in 0 until arr.length()) {
                val o = arr.optJSONObject(i) ?: continue
                val name = o.optString("name")
                if (name.isEmpty()) continue
                out.add(DeezerGenre(o.optInt("id"), name))
            }
            out.ifEmpty { null }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Write errors are swallowed, and apply() commits in the background.
     */
    fun save(genres: List<DeezerGenre>) {
        try {
            val arr = JSONArray()
            genres.forEach {
                arr.put(JSONObject().apply {
                    put("id", it.id)
                    put("name", it.name)
                })
            }
            prefs.edit().putString(KEY_GENRES, arr.toString()).apply()
        } catch (_: Exception) {
        }
    }

    companion object {
        const val KEY_GENRES = "deezer_genres_v1"
    }
}
