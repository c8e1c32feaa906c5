/*
 * Builds the white text paint for card labels and draws a single line centred in a vertical band
 * given in centimetres.
 */
package id.qq.magenta.engine.barcode;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public final class ShareCardDrawTextKt {
    public static final void drawShareCardText(Canvas canvas, String text, Paint paint, float yCm, float boxHeightCm) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Centre the text vertically in the box and horizontally on the card.
        float baseline = (ShareCardGeometryKt.shareCardCm(yCm) + ((ShareCardGeometryKt.shareCardCm(boxHeightCm) - bounds.height()) / 2.0f)) - bounds.top;
        // Half of the 1587 px card width, so every line is centred across the card.
        float left = ShareCardGeometryKt.SHARE_CARD_WIDTH_PX / 2.0f;
        // Subtracting bounds.left, like bounds.top in the baseline, aligns the glyphs' ink rather
        // than the drawing origin.
        canvas.drawText(text, (left - (bounds.width() / 2.0f)) - bounds.left, baseline, paint);
    }

    public static final Paint shareCardTextPaint(Typeface typeface, float fontPt) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(-1);
        // The size is converted from points by shareCardFontPx; a null typeface keeps the paint's
        // default.
        paint.setTextSize(ShareCardGeometryKt.shareCardFontPx(fontPt));
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return paint;
    }
}
