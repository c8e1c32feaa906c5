/*
 * Callback that first records onboarding as seen in the store and then hides the onboarding state.
 */
package id.qq.magenta

import androidx.compose.runtime.MutableState

import id.qq.magenta.ui.components.OnboardingStore
import id.qq.magenta.ui.components.markSeen

internal class MarkOnboardingSeen(
    private val onboardingStore: OnboardingStore,
    private val showOnboarding: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        onboardingStore.markSeen()
        showOnboarding.value = false
    }
}
