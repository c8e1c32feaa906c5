/*
 * Loads the card's signature typeface from app resources, turning any exception into null so
 * shareCardTextPaint falls back to the default font.
 */
package id.qq.magenta.engine.barcode;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import id.qq.magenta.R;

public final class ShareCardFontKt {
    // Returns null when the font can't be loaded.
    public static final Typeface loadShareCardTypeface(Context context) {
        try {
            return ResourcesCompat.getFont(context, R.font.brittany_signature);
        } catch (Exception e) {
            return null;
        }
    }
}
