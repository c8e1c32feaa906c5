/*
 * Controlled Switch: its displayed state is read from SettingsStore and changes go back through
 * VolumeNormalizationToggle.
 */
package id.qq.magenta.ui.profile

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

import id.qq.magenta.ui.components.SettingsStore

/** The Volume normalization Switch row trailing. */
@Composable
internal fun VolumeNormalizationSwitch(settingsStore: SettingsStore) {
    // The thumb moves only when volumeNormalization itself changes and this recomposes, since
    // checked is read from the store and not held locally.
    Switch(
        checked = settingsStore.volumeNormalization,
        onCheckedChange = VolumeNormalizationToggle(settingsStore)
    )
}
