/*
 * Loads the three typefaces that a SnapshotCardFonts holds from font resources. Each load is
 * independent, and any exception turns into null, so callers must cope with any of the three fonts
 * being absent.
 */
package id.qq.magenta.engine.snapshot;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import id.qq.magenta.R;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotCardLoadFontsKt {
    public static final SnapshotCardFonts loadSnapshotCardFonts(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new SnapshotCardFonts(loadFont(context, R.font.playfair_display_regular), loadFont(context, R.font.playfair_display_bold), loadFont(context, R.font.public_sans_bold));
    }

    private static final Typeface loadFont(Context context, int font) {
        try {
            return ResourcesCompat.getFont(context, font);
        } catch (Exception e) {
            return null;
        }
    }
}
