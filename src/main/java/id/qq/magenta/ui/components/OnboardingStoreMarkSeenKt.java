/*
 * Marks onboarding as seen both on the store and in preferences, so a later load returns true;
 * nothing here ever clears the flag.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingStoreMarkSeenKt {
    public static final void markSeen(OnboardingStore onboardingStore) {
        Intrinsics.checkNotNullParameter(onboardingStore, "<this>");
        onboardingStore.setSeen$main(true);
        onboardingStore.getPrefs$main().edit().putBoolean("onboarding_seen", true).apply();
    }
}
