/*
 * Holds listening events and a separate running total of listened seconds as two Compose states,
 * seeded at construction by load() and seedListenTotal(). Both setters are module-internal, and
 * readers recompose on every assignment.
 */
package id.qq.magenta.ui.components

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * SharedPrefs-backed list of [ListenEvent]. Persists under the same
 * `magenta_prefs` file as the rest of the app.
 */
class ListeningHistoryStore(context: Context) {
    internal val prefs = context.applicationContext
        .getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    /** Loaded events. */
    var events: List<ListenEvent> by mutableStateOf(load())
        internal set

    /** Running total of listened seconds. */
    var listenTotalSeconds: Long by mutableStateOf(seedListenTotal())
        internal set

    companion object {
        const val KEY_LISTENING_HISTORY = "listening_history_v1"
        const val KEY_LISTEN_TOTAL = "listen_total_seconds"
        const val MAX_EVENTS = 2_000
        const val RETENTION_DAYS = 90L
    }
}
