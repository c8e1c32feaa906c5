/*
 * Paints the full 1080x1920 backdrop of the D1 snapshot card. It first fills a diagonal
 * four-colour gradient, then draws five rows of repeated lime wordmark text in a rotated frame.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import kotlin.collections.CollectionsKt;

public final class SnapshotCardD1BackgroundKt {
    public static final void drawSnapshotD1Background(Canvas canvas, SnapshotCardFonts fonts) {
        Paint bg = new Paint();
        bg.setShader(new LinearGradient(0.0f, 0.0f, 1080.0f, 1920.0f, new int[]{SnapshotCardDrawKt.getSNAPSHOT_D1_PINK(), SnapshotCardDrawKt.getSNAPSHOT_D1_ORANGE(), SnapshotCardDrawKt.getSNAPSHOT_D1_DARK_BLUE(), SnapshotCardDrawKt.getSNAPSHOT_D1_BLACK()}, new float[]{0.0f, 0.32f, 0.62f, 1.0f}, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, 1080.0f, 1920.0f, bg);
        Paint bandText = new Paint();
        bandText.setColor(SnapshotCardDrawKt.getSNAPSHOT_D1_LIME());
        bandText.setTextSize(190.0f);
        // Uses a bold default typeface when no fonts object or no bold font is supplied.
        Typeface bandFont = fonts != null ? fonts.getPublicSansBold() : null;

        if (bandFont == null) {
            bandFont = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        }

        bandText.setTypeface(bandFont);
        bandText.setTextAlign(Paint.Align.CENTER);
        bandText.setAntiAlias(true);
        // save and restore bracket the translate and rotate so that later drawing on the same
        // canvas stays unrotated. The rows sit around (540, 380), tilted 26 degrees
        // counter-clockwise.
        canvas.save();
        canvas.translate(540.0f, 380.0f);
        canvas.rotate(-26.0f, 0.0f, 0.0f);
        // Each value is a baseline in the rotated frame, spaced 230 apart. Centre alignment keeps
        // every row centred on x=0 of that frame.
        for (Object element : CollectionsKt.listOf(new Float[]{-480.0f, -250.0f, -20.0f, 210.0f, 440.0f})) {
            float y = ((Number) element).floatValue();
            canvas.drawText("MAGENTA   MAGENTA   MAGENTA   MAGENTA", 0.0f, y, bandText);
        }

        canvas.restore();
    }
}
