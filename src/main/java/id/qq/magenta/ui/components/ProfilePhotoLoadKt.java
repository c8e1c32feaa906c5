/*
 * Loads the saved profile photo from the app's files directory. A bounds-only pass picks a
 * power-of-two sample size before the real decode, and the method returns null when the file is
 * missing or decoding throws.
 */
package id.qq.magenta.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhotoLoadKt {
    public static final Bitmap loadProfilePhotoBitmap(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        try {
            File file = new File(context.getFilesDir(), "profile_photo.jpg");
            if (!file.exists()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // Double the sample size until the longer side is at most 512 px
            int max = Math.max(options.outWidth, options.outHeight);
            int i = 1;
            // Example: a longest side of 1024 exceeds 512, so the size becomes 2, and 1024/2 = 512
            // stops the loop.
            while (max / i > 512) {
                i *= 2;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = i;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
        } catch (Exception unused) {
            return null;
        }
    }
}
