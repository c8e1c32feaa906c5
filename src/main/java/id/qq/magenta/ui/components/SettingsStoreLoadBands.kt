/*
 * Rebuilds the saved equalizer band list from its comma-joined string.
 */
package id.qq.magenta.ui.components

import id.qq.magenta.ui.components.SettingsStore.Companion.EQ_BANDS
import id.qq.magenta.ui.components.SettingsStore.Companion.EQ_PRESETS
import id.qq.magenta.ui.components.SettingsStore.Companion.EQ_PRESET_FLAT
import id.qq.magenta.ui.components.SettingsStore.Companion.KEY_EQ_BANDS

/** Reads the saved band values, falling back to the flat preset when missing or malformed. */
fun SettingsStore.loadBands(): List<Float> {
    val saved = prefs.getString(KEY_EQ_BANDS, null)
    if (saved != null) {
        // Tokens that are not numbers are dropped instead of failing the parse.
        val parsed = saved.split(",").mapNotNull { raw ->
            raw.toFloatOrNull()
        }
        // "1.0,x,2.0,3.0,4.0" parses to four values, fails this check, and falls back to flat.
        if (parsed.size == EQ_BANDS.size) return parsed
    }
    return EQ_PRESETS[EQ_PRESET_FLAT]!!
}
