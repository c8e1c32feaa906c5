/*
 * Slider value handler that converts the float position to whole seconds before storing it.
 */
package id.qq.magenta.ui.profile

import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.setCrossfadeSeconds

/** Set crossfade length from the slider value, truncated to whole seconds. */
internal class CrossfadeSecondsChanged(private val settingsStore: SettingsStore) : (Float) -> Unit {
    /**
     * toInt truncates toward zero, so a slider value of 4.9 stores 4 and 0.99 stores 0.
     */
    override fun invoke(crossfade: Float) =
        setCrossfadeSeconds(settingsStore, crossfade.toInt())
}
