/*
 * Draws the D1 footer: a white rounded bubble holding the app logo, the lime wordmark to its
 * right, and a centred quote line below. The bubble and wordmark are centred as one group. The
 * group's width is measured with the wordmark paint, so typeface and letter spacing must be set
 * before measureText is called.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

public final class SnapshotCardD1FooterKt {
    public static final void drawSnapshotD1Footer(Canvas canvas, Bitmap appLogo, SnapshotCardFonts fonts) {
        Paint wordmark = new Paint();
        wordmark.setColor(SnapshotCardDrawKt.getSNAPSHOT_D1_LIME());
        wordmark.setTextSize(54.0F);
        Typeface wordmarkFont = fonts != null ? fonts.getPlayfairRegular() : null;

        if (wordmarkFont == null) {
            wordmarkFont = Typeface.DEFAULT;
        }

        wordmark.setTypeface(wordmarkFont);
        wordmark.setLetterSpacing(0.08F);
        wordmark.setTextAlign(Paint.Align.LEFT);
        wordmark.setAntiAlias(true);
        float wordmarkMark = 80.0F;
        // The 80-unit mark covers the 64-unit bubble plus a 16-unit gap before the text. The group
        // is then centred on the 1080-wide canvas.
        float groupWidth = wordmarkMark + wordmark.measureText("MAGENTA");
        float groupLeft = (1080.0F - groupWidth) / 2.0F;
        float bubbleTop = 1612.0F;
        float bubbleHeight = 64.0F;
        Paint bubble = new Paint();
        bubble.setColor(Color.WHITE);
        bubble.setAntiAlias(true);
        // The bubble is square, since its width reuses the 64-unit height. It starts at the
        // group's left edge.
        RectF bubbleRect = new RectF(groupLeft, bubbleTop, groupLeft + bubbleHeight, bubbleTop + bubbleHeight);
        canvas.drawRoundRect(bubbleRect, 10.0F, 10.0F, bubble);
        float logoSize = 46.0F;
        // The logo is positioned by its center inside the bubble
        SnapshotCardRealLogoKt.drawSnapshotRealLogo(canvas, appLogo, groupLeft + bubbleHeight / 2.0F, bubbleTop + bubbleHeight / 2.0F, logoSize);
        // The text begins 80 units after the bubble's left edge, on a fixed baseline.
        canvas.drawText("MAGENTA", groupLeft + wordmarkMark, 1663.0F, wordmark);
        Paint quote = new Paint();
        quote.setColor(Color.WHITE);
        quote.setTextSize(44.0F);
        Typeface quoteFont = fonts != null ? fonts.getPlayfairRegular() : null;

        if (quoteFont == null) {
            quoteFont = Typeface.DEFAULT;
        }

        quote.setTypeface(quoteFont);
        quote.setTextAlign(Paint.Align.CENTER);
        quote.setAntiAlias(true);
        // The quote is centred on the canvas at x=540, independent of the logo group above it.
        SnapshotCardDrawKt.drawCenteredText(canvas, quote, "“Listen freely, with less noise”", 540.0F, 1726.0F);
    }
}
