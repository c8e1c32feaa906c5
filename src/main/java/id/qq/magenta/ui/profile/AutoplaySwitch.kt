/*
 * Controlled Switch that shows settingsStore.autoplay and writes changes back through
 * AutoplayToggle.
 */
package id.qq.magenta.ui.profile

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

import id.qq.magenta.ui.components.SettingsStore

/** The Autoplay Switch row trailing. */
@Composable
internal fun AutoplaySwitch(settingsStore: SettingsStore) {
    // Without a matching change in the store, the switch stays where it was.
    Switch(checked = settingsStore.autoplay, onCheckedChange = AutoplayToggle(settingsStore))
}
