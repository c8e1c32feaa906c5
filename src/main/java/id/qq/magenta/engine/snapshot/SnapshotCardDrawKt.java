/*
 * Holds the shared palette and two text helpers used by the snapshot card drawers. Colors are
 * parsed once, when the class loads, and read through getters. drawCenteredText and fitTextToWidth
 * both work on the caller's Paint: the first leaves its alignment as it found it, and the second
 * leaves it at the fitted size.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotCardDrawKt {
    /**
     * The D3 lime is used by the design-3 frame, header and stats box, and the unprefixed pink by
     * the cover placeholder.
     */
    private static final int SNAPSHOT_PINK = Color.parseColor("#FF2E9E");
    private static final int SNAPSHOT_D3_BG = Color.parseColor("#272727");
    private static final int SNAPSHOT_D3_LIME = Color.parseColor("#E0F16B");
    private static final int SNAPSHOT_D3_BLOB_DARK = Color.parseColor("#232330");
    private static final int SNAPSHOT_D1_LIME = Color.parseColor("#C1FF70");
    private static final int SNAPSHOT_D1_PINK = Color.parseColor("#F76D9B");
    private static final int SNAPSHOT_D1_ORANGE = Color.parseColor("#F5A623");
    private static final int SNAPSHOT_D1_DARK_BLUE = Color.parseColor("#2E2E8C");
    private static final int SNAPSHOT_D1_BLACK = Color.parseColor("#020208");
    private static final int SNAPSHOT_D1_CARD_TOP = Color.parseColor("#A8E0F7");
    private static final int SNAPSHOT_D1_CARD_MID = Color.parseColor("#6068C0");
    private static final int SNAPSHOT_D1_CARD_DEEP = Color.parseColor("#2E3477");
    private static final int SNAPSHOT_D1_CARD_BOTTOM = Color.parseColor("#0C183D");
    private static final int SNAPSHOT_D1_BORDER_PURPLE = Color.parseColor("#7B2FE0");
    private static final int SNAPSHOT_D1_BORDER_YELLOW = Color.parseColor("#F5D90A");
    private static final int SNAPSHOT_D2_ORANGE = Color.parseColor("#C13A1D");
    private static final int SNAPSHOT_D2_GRID = Color.parseColor("#C9C9C9");
    private static final int SNAPSHOT_D2_HALFTONE = Color.parseColor("#D9D9D9");
    private static final int SNAPSHOT_D2_PLACEHOLDER = Color.parseColor("#E8E8E8");
    private static final int SNAPSHOT_D2_PLACEHOLDER_NOTE = Color.parseColor("#9A9A9A");

    /**
     * Each getter returns its color as the ARGB int produced by Color.parseColor.
     */
    public static final int getSNAPSHOT_PINK() {
        return SNAPSHOT_PINK;
    }

    public static final int getSNAPSHOT_D3_BG() {
        return SNAPSHOT_D3_BG;
    }

    public static final int getSNAPSHOT_D3_LIME() {
        return SNAPSHOT_D3_LIME;
    }

    public static final int getSNAPSHOT_D3_BLOB_DARK() {
        return SNAPSHOT_D3_BLOB_DARK;
    }

    public static final int getSNAPSHOT_D1_LIME() {
        return SNAPSHOT_D1_LIME;
    }

    public static final int getSNAPSHOT_D1_PINK() {
        return SNAPSHOT_D1_PINK;
    }

    public static final int getSNAPSHOT_D1_ORANGE() {
        return SNAPSHOT_D1_ORANGE;
    }

    public static final int getSNAPSHOT_D1_DARK_BLUE() {
        return SNAPSHOT_D1_DARK_BLUE;
    }

    public static final int getSNAPSHOT_D1_BLACK() {
        return SNAPSHOT_D1_BLACK;
    }

    public static final int getSNAPSHOT_D1_CARD_TOP() {
        return SNAPSHOT_D1_CARD_TOP;
    }

    public static final int getSNAPSHOT_D1_CARD_MID() {
        return SNAPSHOT_D1_CARD_MID;
    }

    public static final int getSNAPSHOT_D1_CARD_DEEP() {
        return SNAPSHOT_D1_CARD_DEEP;
    }

    public static final int getSNAPSHOT_D1_CARD_BOTTOM() {
        return SNAPSHOT_D1_CARD_BOTTOM;
    }

    public static final int getSNAPSHOT_D1_BORDER_PURPLE() {
        return SNAPSHOT_D1_BORDER_PURPLE;
    }

    public static final int getSNAPSHOT_D1_BORDER_YELLOW() {
        return SNAPSHOT_D1_BORDER_YELLOW;
    }

    public static final int getSNAPSHOT_D2_ORANGE() {
        return SNAPSHOT_D2_ORANGE;
    }

    public static final int getSNAPSHOT_D2_GRID() {
        return SNAPSHOT_D2_GRID;
    }

    public static final int getSNAPSHOT_D2_HALFTONE() {
        return SNAPSHOT_D2_HALFTONE;
    }

    public static final int getSNAPSHOT_D2_PLACEHOLDER() {
        return SNAPSHOT_D2_PLACEHOLDER;
    }

    public static final int getSNAPSHOT_D2_PLACEHOLDER_NOTE() {
        return SNAPSHOT_D2_PLACEHOLDER_NOTE;
    }

    public static final void drawCenteredText(Canvas canvas, Paint paint, String text, float x, float y) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(text, "text");
        // Restoring the previous alignment keeps this call from changing a paint the caller goes
        // on to use; x is the text's center and y its baseline.
        Paint.Align oldAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, paint);
        paint.setTextAlign(oldAlign);
    }

    /**
     * Sets the paint to textSize, then steps down by 2 while the text is wider than maxWidth and
     * the size is above 20. It returns the final size and leaves the paint at that size.
     */
    public static final float fitTextToWidth(Paint paint, String text, float maxWidth, float textSize) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        Intrinsics.checkNotNullParameter(text, "text");
        paint.setTextSize(textSize);
        // The size is checked against 20 before each step. An even start such as 118 or 42
        // therefore stops at 20, a start of 21 can end at 19, and a start at or below 20 is never
        // shrunk. At the floor the text may still be wider than maxWidth. Each step costs a
        // measureText call, so shrinking from 118 to 20 takes 49 passes.
        while (textSize > 20.0f && paint.measureText(text) > maxWidth) {
            textSize -= 2.0f;
            paint.setTextSize(textSize);
        }
        return textSize;
    }
}
