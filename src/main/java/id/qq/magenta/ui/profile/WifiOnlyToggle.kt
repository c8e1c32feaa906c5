/*
 * Adapts SettingsStore to the (Boolean) -> Unit shape a Compose Switch takes for its
 * onCheckedChange.
 */
package id.qq.magenta.ui.profile

import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.chooseWifiOnly

/** onCheckedChange for the Wi-Fi only Switch: pass the new value to SettingsStore. */
internal class WifiOnlyToggle(private val settingsStore: SettingsStore) : (Boolean) -> Unit {
    /**
     * Passes the toggled value through unchanged to chooseWifiOnly.
     */
    override fun invoke(enabled: Boolean) =
        chooseWifiOnly(settingsStore, enabled)
}
