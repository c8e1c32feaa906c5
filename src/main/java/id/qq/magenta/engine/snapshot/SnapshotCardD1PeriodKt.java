/*
 * Writes the snapshot period caption in widely spaced white text, centred at x=540 on baseline
 * 939.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public final class SnapshotCardD1PeriodKt {
    public static final void drawSnapshotD1Period(Canvas canvas, SnapshotPeriod period, SnapshotCardFonts fonts) {
        String periodText;
        // ALL_TIME gets fixed wording, and every other period is shown by its day count. For
        // example, a period whose getDays() is 7 reads "SNAPSHOT 7 DAYS".
        if (period == SnapshotPeriod.ALL_TIME) {
            periodText = "SNAPSHOT ALL TIME";
        } else {
            periodText = "SNAPSHOT " + period.getDays() + " DAYS";
        }

        String label = periodText;
        float labelSize = 48.0F;
        float centerX = 540.0F;
        float labelBaseline = 939.0F;
        Paint labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(labelSize);
        Typeface font = fonts != null ? fonts.getPlayfairRegular() : null;

        // Uses the default typeface when fonts or its regular font is absent.
        if (font == null) {
            font = Typeface.DEFAULT;
        }

        labelPaint.setTypeface(font);
        labelPaint.setLetterSpacing(0.2F);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);
        canvas.drawText(label, centerX, labelBaseline, labelPaint);
    }
}
