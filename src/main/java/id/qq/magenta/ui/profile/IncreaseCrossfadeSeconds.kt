/*
 * Click handler that raises the stored crossfade length by reading the current value and writing
 * one more.
 */
package id.qq.magenta.ui.profile

import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.setCrossfadeSeconds

/** Increment crossfade length by one second. */
internal class IncreaseCrossfadeSeconds(private val settingsStore: SettingsStore) : () -> Unit {
    /**
     * Applies no upper bound here: at 5 seconds it requests 6.
     */
    override fun invoke() =
        setCrossfadeSeconds(settingsStore, settingsStore.crossfadeSeconds + 1)
}
