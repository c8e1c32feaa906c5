/*
 * Decodes a downscaled preview bitmap from a content Uri in two passes. The first pass reads only
 * the image bounds, and the second decodes the image with a power-of-two sample size chosen from
 * those bounds. Each pass opens its own stream through the content resolver and closes it even
 * when decoding throws. Any exception, or a null stream on the second pass, returns null.
 */
package id.qq.magenta.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhotoDecodeKt {
    public static final Bitmap decodeProfilePreview(Context context, Uri uri) {
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream openInputStream = context.getContentResolver().openInputStream(uri);
            if (openInputStream != null) {
                InputStream inputStream = openInputStream;
                try {
                    BitmapFactory.decodeStream(inputStream, null, options);
                    CloseableKt.closeFinally(inputStream, (Throwable) null);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(inputStream, th);
                    throw th;
                }
            }
            // Double the sample size until the longer side is at most 512 px
            int max = Math.max(options.outWidth, options.outHeight);
            int i = 1;
            // Example: for a 3000 by 2000 image the loop checks 3000, 1500 and 750, which all
            // exceed 512, then stops at 375, giving a sample size of 8.
            while (max / i > 512) {
                i *= 2;
            }
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = i;
            InputStream openInputStream2 = context.getContentResolver().openInputStream(uri);
            if (openInputStream2 != null) {
                InputStream inputStream2 = openInputStream2;
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream2, null, options2);
                    CloseableKt.closeFinally(inputStream2, (Throwable) null);
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(inputStream2, th2);
                    throw th2;
                }
            } else {
                bitmap = null;
            }
            return bitmap;
        } catch (Exception unused) {
            return null;
        }
    }
}
