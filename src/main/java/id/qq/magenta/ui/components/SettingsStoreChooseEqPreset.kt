/*
 * Switches the equalizer to a named preset, updating the observable preset and band values and
 * saving both to the preferences.
 */
package id.qq.magenta.ui.components

import id.qq.magenta.ui.components.SettingsStore.Companion.EQ_PRESETS
import id.qq.magenta.ui.components.SettingsStore.Companion.EQ_PRESET_CUSTOM
import id.qq.magenta.ui.components.SettingsStore.Companion.KEY_EQ_BANDS
import id.qq.magenta.ui.components.SettingsStore.Companion.KEY_EQ_PRESET

/** Applies a named preset, syncing the per-band values. */
fun SettingsStore.chooseEqPreset(preset: String) {
    // Custom has no band list, so only the name changes and the current bands stay.
    if (preset == EQ_PRESET_CUSTOM) {
        eqPreset = EQ_PRESET_CUSTOM
        prefs.edit().putString(KEY_EQ_PRESET, EQ_PRESET_CUSTOM).apply()
        return
    }
    // An unknown name returns without changing anything.
    val bands = EQ_PRESETS[preset] ?: return
    eqPreset = preset
    eqBands = bands
    // Bands are saved comma-joined. Pop is saved as "-2.0,3.0,4.0,3.0,-1.0".
    prefs.edit().putString(KEY_EQ_PRESET, preset)
        .putString(KEY_EQ_BANDS, bands.joinToString(",")).apply()
}
