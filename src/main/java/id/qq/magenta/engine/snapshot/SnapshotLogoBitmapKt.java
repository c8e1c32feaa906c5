/*
 * Decodes the launcher foreground drawable into a bitmap and returns null if decoding throws;
 * callers must also handle a null returned by decodeResource itself.
 */
package id.qq.magenta.engine.snapshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import id.qq.magenta.R;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotLogoBitmapKt {
    public static final Bitmap loadSnapshotLogoBitmap(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_foreground);
        } catch (Exception unused) {
            return null;
        }
    }
}
