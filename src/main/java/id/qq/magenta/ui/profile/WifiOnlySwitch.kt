/*
 * Controlled Switch that shows settingsStore.wifiOnly and writes changes back through
 * WifiOnlyToggle.
 */
package id.qq.magenta.ui.profile

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable

import id.qq.magenta.ui.components.SettingsStore

/** The Wi-Fi only Switch row trailing. */
@Composable
internal fun WifiOnlySwitch(settingsStore: SettingsStore) {
    // Without a matching change in the store, the switch stays where it was.
    Switch(checked = settingsStore.wifiOnly, onCheckedChange = WifiOnlyToggle(settingsStore))
}
