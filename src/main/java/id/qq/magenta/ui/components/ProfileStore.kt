/*
 * Keeps the local profile's name, handle and photo path as Compose state seeded from shared
 * preferences, so readers recompose when a value changes. save updates the state and the
 * preferences together. photoPath and photoVersion have module-internal setters, and photoVersion
 * is not persisted: it starts at 0 for each instance.
 */
package id.qq.magenta.ui.components

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Local "self" profile (name + handle + photo), persisted in shared preferences. */
class ProfileStore(context: Context) {
    internal val prefs = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    companion object {
        const val DEFAULT_NAME = "Alex"
        const val DEFAULT_HANDLE = "@alex"
        const val KEY_PHOTO_PATH = "profile_photo_path"
        const val PROFILE_PHOTO_FILE = "profile_photo.jpg"
        private const val KEY_NAME = "profile_name"
        private const val KEY_HANDLE = "profile_handle"
    }

    /**
     * The elvis fallback covers a stored null, so userName is never null.
     */
    var userName by mutableStateOf(prefs.getString(KEY_NAME, DEFAULT_NAME) ?: DEFAULT_NAME)
        private set
    var userHandle by mutableStateOf(prefs.getString(KEY_HANDLE, DEFAULT_HANDLE) ?: DEFAULT_HANDLE)
        private set
    var photoPath by mutableStateOf<String?>(prefs.getString(KEY_PHOTO_PATH, null))
        internal set
    var photoVersion by mutableStateOf(0)
        internal set

    fun save(name: String, handle: String) {
        val n = name.trim()
        if (n.isNotEmpty()) {
            userName = n
            prefs.edit().putString(KEY_NAME, n).apply()
        }
        // All leading @ characters are stripped before one is added back, e.g. "  @@sam " becomes
        // "@sam". A blank or @-only handle keeps the previous one.
        val h = handle.trim().trimStart('@')
        if (h.isNotEmpty()) {
            val at = "@$h"
            userHandle = at
            prefs.edit().putString(KEY_HANDLE, at).apply()
        }
    }
}
