/*
 * Copies an image chosen by content Uri into app-private storage as a downscaled JPEG and returns
 * its absolute path, or null on any failure. It reads the image twice through the ContentResolver.
 * The first pass only measures the image's dimensions, which are used to pick a power-of-two
 * sample size. The second pass decodes at that size. The result is written to a temporary file and
 * then renamed to the final name.
 */
package id.qq.magenta.ui.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilePhotoSaveKt {
    public static final String saveProfilePhoto(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels, so even very large images can be measured cheaply.
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            InputStream boundsStream = context.getContentResolver().openInputStream(uri);
            if (boundsStream != null) {
                try {
                    BitmapFactory.decodeStream(boundsStream, null, bounds);
                } catch (Throwable th) {
                    CloseableKt.closeFinally(boundsStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(boundsStream, null);
            }
            // If the bounds pass failed or the stream was null, the outputs stay at their default
            // of -1, so the loop is skipped and sampleSize stays 1.
            int maxDim = Math.max(bounds.outWidth, bounds.outHeight);
            int sampleSize = 1;
            // Halve the decoded size until the longer side fits within 1024 pixels
            while (maxDim / sampleSize > 1024) {
                // Example: a 4000x3000 image gives 4000, then 2000 (still over 1024), then 1000,
                // so sampleSize is 4 and the decode is about 1000x750.
                sampleSize *= 2;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sampleSize;
            // A second stream is opened because the first was consumed and closed by the bounds
            // pass.
            InputStream decodeStream = context.getContentResolver().openInputStream(uri);
            if (decodeStream == null) {
                return null;
            }
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(decodeStream, null, decode);
            } catch (Throwable th2) {
                CloseableKt.closeFinally(decodeStream, th2);
                throw th2;
            }
            CloseableKt.closeFinally(decodeStream, null);
            if (bitmap == null) {
                return null;
            }
            File dir = context.getFilesDir();
            // Compressing into the temporary file first means profile_photo.jpg is only replaced
            // after a complete write, and only if the rename succeeds.
            File file = new File(dir, "profile_photo.jpg.tmp");
            File dest = new File(dir, "profile_photo.jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            } catch (Throwable th3) {
                CloseableKt.closeFinally(out, th3);
                throw th3;
            }
            CloseableKt.closeFinally(out, null);
            // The bitmap is recycled after compress has finished with it, freeing its pixel memory
            // before the method returns.
            bitmap.recycle();
            if (file.renameTo(dest)) {
                return dest.getAbsolutePath();
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }
}
