/*
 * Adapts SettingsStore to the (Boolean) -> Unit shape a Compose Switch takes, so it can be passed
 * straight as onCheckedChange.
 */
package id.qq.magenta.ui.profile

import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.chooseVolumeNormalization

/** onCheckedChange for the volume normalization Switch: pass the new value to SettingsStore. */
internal class VolumeNormalizationToggle(private val settingsStore: SettingsStore) : (Boolean) -> Unit {
    /**
     * Forwards the requested state unchanged; any checking is left to chooseVolumeNormalization.
     */
    override fun invoke(enabled: Boolean) =
        chooseVolumeNormalization(settingsStore, enabled)
}
