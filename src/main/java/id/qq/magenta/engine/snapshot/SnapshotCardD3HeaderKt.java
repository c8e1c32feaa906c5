/*
 * Draws the design-3 header: the widely spaced word "SNAPSHOT" in white and, below it, the
 * period's card label in bold lime, both centered on x = 540.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotCardD3HeaderKt {
    public static final void drawSnapshotD3Header(Canvas canvas, SnapshotPeriod period) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(period, "period");
        Paint title = new Paint();
        title.setColor(Color.WHITE);
        title.setTextSize(100.0f);
        title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        title.setLetterSpacing(0.38f);
        title.setAntiAlias(true);
        SnapshotCardDrawKt.drawCenteredText(canvas, title, "SNAPSHOT", 540.0f, 280.0f);
        Paint stamp = new Paint();
        stamp.setColor(SnapshotCardDrawKt.getSNAPSHOT_D3_LIME());
        stamp.setTextSize(118.0f);
        stamp.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        stamp.setLetterSpacing(0.02f);
        stamp.setAntiAlias(true);
        // The stamp paint starts at 118 and shrinks in steps of 2 until the label fits 880 px or
        // the size reaches 20. The draw below uses that reduced size, so the fit must run first.
        SnapshotCardDrawKt.fitTextToWidth(stamp, period.getCardLabel(), 880.0f, 118.0f);
        SnapshotCardDrawKt.drawCenteredText(canvas, stamp, period.getCardLabel(), 540.0f, 445.0f);
    }
}
