/*
 * Slider value handler that converts the float position to whole seconds before storing it.
 */
package id.qq.magenta.ui.profile

import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.setCrossfadeSeconds
import kotlin.math.roundToInt

/** Set crossfade length from the slider value, rounded to whole seconds. */
internal class CrossfadeSecondsChanged(private val settingsStore: SettingsStore) : (Float) -> Unit {
    /**
     * The slider hands a stop's value as a float such as 0.99999994, which roundToInt stores as 1.
     */
    override fun invoke(crossfade: Float) =
        setCrossfadeSeconds(settingsStore, crossfade.roundToInt())
}
