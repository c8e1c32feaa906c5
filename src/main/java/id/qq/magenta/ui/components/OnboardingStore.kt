/*
 * Holds the onboarding-seen flag as Compose state, loaded once from the shared "magenta_prefs"
 * file when the store is built.
 */
package id.qq.magenta.ui.components

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Records whether onboarding has been seen, loaded from SharedPreferences.
 */
class OnboardingStore(context: Context) {
    /**
     * Declared before seen so it is already set when load() runs during construction.
     */
    internal val prefs: SharedPreferences = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    /**
     * Compose state, so composables that read it recompose when it changes; only this module can
     * set it.
     */
    var seen: Boolean by mutableStateOf(load())
        internal set

    companion object {
        const val KEY_ONBOARDING_SEEN = "onboarding_seen"
    }
}
