/*
 * Draws the footer of the design-3 card: a white rounded badge holding the logo bitmap, the bold
 * word "MAGENTA" beside it, and a two-line quote underneath. The badge and word are centered as
 * one group, so their position depends on the measured text width, while the quote lines are
 * centered on x = 540.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotCardD3FooterKt {
    public static final void drawSnapshotD3Footer(Canvas canvas, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Paint signature = new Paint();
        signature.setColor(Color.WHITE);
        signature.setTextSize(44.0f);
        signature.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        signature.setLetterSpacing(0.12f);
        signature.setTextAlign(Paint.Align.LEFT);
        signature.setAntiAlias(true);
        // The group is the 64-px badge plus a 16-px gap (80 in all) followed by the text; e.g. a
        // measured width of 300 gives (1080 − 380) / 2 = 350, so the badge spans 350–414 and the
        // text starts at 430.
        float groupLeft = (1080.0f - (80.0f + signature.measureText("MAGENTA"))) / 2.0f;
        drawSnapshotD3LogoSquare(canvas, groupLeft, 1600.0f, bitmap);
        canvas.drawText("MAGENTA", groupLeft + 80.0f, 1650.0f, signature);
        Paint quote = new Paint();
        quote.setColor(Color.WHITE);
        quote.setTextSize(34.0f);
        quote.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        quote.setLetterSpacing(0.22f);
        quote.setAntiAlias(true);
        SnapshotCardDrawKt.drawCenteredText(canvas, quote, "“LISTEN FREELY, WITH LESS", 540.0f, 1702.0f);
        SnapshotCardDrawKt.drawCenteredText(canvas, quote, "NOISE”", 540.0f, 1748.0f);
    }

    private static final void drawSnapshotD3LogoSquare(Canvas canvas, float left, float top, Bitmap bitmap) {
        Paint badge = new Paint();
        badge.setColor(Color.WHITE);
        badge.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(left, top, left + 64.0f, top + 64.0f), 10.0f, 10.0f, badge);
        // A null or zero-sized bitmap draws nothing here, which leaves only the white square.
        SnapshotCardRealLogoKt.drawSnapshotRealLogo(canvas, bitmap, left + 32.0f, top + 32.0f, 40.0f);
    }
}
