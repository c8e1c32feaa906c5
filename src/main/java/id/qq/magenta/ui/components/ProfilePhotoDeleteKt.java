/*
 * Deletes the profile photo file from the app's files directory; a missing file or any exception
 * is ignored, so repeated calls do no harm.
 */
package id.qq.magenta.ui.components;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhotoDeleteKt {
    public static final void deleteProfilePhoto(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        try {
            new File(context.getFilesDir(), "profile_photo.jpg").delete();
        } catch (Exception unused) {
        }
    }
}
