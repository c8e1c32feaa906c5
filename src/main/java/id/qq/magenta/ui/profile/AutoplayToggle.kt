/*
 * Adapts SettingsStore to the (Boolean) -> Unit shape a Compose Switch takes for its
 * onCheckedChange.
 */
package id.qq.magenta.ui.profile

import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.chooseAutoplay

/** onCheckedChange for the autoplay Switch: pass the new value to SettingsStore. */
internal class AutoplayToggle(private val settingsStore: SettingsStore) : (Boolean) -> Unit {
    /**
     * Passes the toggled value through unchanged to chooseAutoplay.
     */
    override fun invoke(enabled: Boolean) =
        chooseAutoplay(settingsStore, enabled)
}
