/*
 * Draws the LISTENED label and, below it, the total listening time in lime, both centred at x=540.
 * The time text is produced by formatSnapshotD3Minutes from the data's total seconds.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class SnapshotCardD1ListenedKt {
    public static final void drawSnapshotD1Listened(Canvas canvas, SnapshotData data, SnapshotCardFonts fonts) {
        Paint label = new Paint();
        label.setColor(Color.WHITE);
        label.setTextSize(48.0F);
        Typeface font = fonts != null ? fonts.getPlayfairRegular() : null;

        if (font == null) {
            font = Typeface.DEFAULT;
        }

        label.setTypeface(font);
        label.setLetterSpacing(0.1F);
        label.setTextAlign(Paint.Align.CENTER);
        label.setAntiAlias(true);
        SnapshotCardDrawKt.drawCenteredText(canvas, label, "LISTENED", 540.0F, 1434.0F);
        // A separate paint keeps the label's letter spacing and white colour off the larger
        // duration text.
        Paint duration = new Paint();
        duration.setColor(SnapshotCardDrawKt.getSNAPSHOT_D1_LIME());
        duration.setTextSize(56.0F);
        font = fonts != null ? fonts.getPlayfairRegular() : null;

        // The font fallback is repeated for this paint, giving the default typeface when fonts or
        // its regular font is missing.
        if (font == null) {
            font = Typeface.DEFAULT;
        }

        duration.setTypeface(font);
        duration.setTextAlign(Paint.Align.CENTER);
        duration.setAntiAlias(true);
        SnapshotCardDrawKt.drawCenteredText(canvas, duration, SnapshotCardD3MinutesKt.formatSnapshotD3Minutes(data.getTotalSeconds()), 540.0F, 1531.0F);
    }
}
