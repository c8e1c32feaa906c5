/*
 * Returns whether onboarding is marked seen in preferences, defaulting to false when the
 * onboarding_seen flag was never written.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingStoreLoadKt {
    public static final boolean load(OnboardingStore onboardingStore) {
        Intrinsics.checkNotNullParameter(onboardingStore, "<this>");
        return onboardingStore.getPrefs$main().getBoolean("onboarding_seen", false);
    }
}
