/*
 * Sets the profile photo path in memory and in SharedPreferences, and increments photoVersion on
 * every call, even if the path has not changed.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileStoreSetPhotoPathKt {
    public static final void setPhotoPath(ProfileStore profileStore, String path) {
        Intrinsics.checkNotNullParameter(profileStore, "<this>");
        profileStore.setPhotoPath$main(path);
        profileStore.setPhotoVersion$main(profileStore.getPhotoVersion() + 1);
        // A null path removes the preference key instead of storing a value.
        if (path == null) {
            profileStore.getPrefs$main().edit().remove("profile_photo_path").apply();
        } else {
            profileStore.getPrefs$main().edit().putString("profile_photo_path", path).apply();
        }
    }
}
