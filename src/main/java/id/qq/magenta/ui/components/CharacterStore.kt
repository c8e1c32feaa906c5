/*
 * Holds the chosen character in Compose state, seeded once from load() at construction.
 */
package id.qq.magenta.ui.components

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The user's chosen character, kept in SharedPreferences and exposed
 * as Compose state.
 */
class CharacterStore(context: Context) {
    internal val prefs = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)
    /**
     * Reassigning it recomposes readers, and the internal setter limits writes to this module.
     */
    var character: Animal by mutableStateOf(load())
        internal set

    companion object {
        const val KEY_CHARACTER = "character"
    }
}
