/*
 * Click handler that lowers the stored crossfade length by reading the current value and writing
 * one less.
 */
package id.qq.magenta.ui.profile

import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.setCrossfadeSeconds

/** Decrement crossfade length by one second. */
internal class DecreaseCrossfadeSeconds(private val settingsStore: SettingsStore) : () -> Unit {
    /**
     * Applies no range check here: at 0 seconds it passes -1 to setCrossfadeSeconds.
     */
    override fun invoke() =
        setCrossfadeSeconds(settingsStore, settingsStore.crossfadeSeconds - 1)
}
