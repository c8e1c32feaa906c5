/*
 * Changes one equalizer band, switches the preset to Custom, and saves both.
 */
package id.qq.magenta.ui.components

import id.qq.magenta.ui.components.SettingsStore.Companion.EQ_PRESET_CUSTOM
import id.qq.magenta.ui.components.SettingsStore.Companion.KEY_EQ_BANDS
import id.qq.magenta.ui.components.SettingsStore.Companion.KEY_EQ_PRESET

/** Updates a single band and marks the preset as custom. */
fun SettingsStore.setEqBand(index: Int, value: Float) {
    // An index outside the list, such as 5 with five bands, is ignored.
    if (index !in eqBands.indices) return
    // A new list is built, so the state holder receives a different value.
    val next = eqBands.toMutableList()
    next[index] = value
    eqBands = next
    eqPreset = EQ_PRESET_CUSTOM
    prefs.edit().putString(KEY_EQ_PRESET, EQ_PRESET_CUSTOM)
        .putString(KEY_EQ_BANDS, eqBands.joinToString(",")).apply()
}
