/*
 * Draws the rounded central panel of the D1 card at fixed coordinates. It paints a vertical
 * four-stop gradient fill, then a 10-unit gradient border traced on the same rectangle.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class SnapshotCardD1CardKt {
    public static final void drawSnapshotD1Card(Canvas canvas) {
        RectF card = new RectF(131.0f, 171.0F, 949.0F, 1762.0F);
        Paint cardFill = new Paint();
        // The fill gradient keeps x at 0 and spans only the card's top to bottom, so the colour
        // changes with height alone.
        cardFill.setShader(new LinearGradient(0.0F, card.top, 0.0F, card.bottom, new int[]{SnapshotCardDrawKt.getSNAPSHOT_D1_CARD_TOP(), SnapshotCardDrawKt.getSNAPSHOT_D1_CARD_MID(), SnapshotCardDrawKt.getSNAPSHOT_D1_CARD_DEEP(), SnapshotCardDrawKt.getSNAPSHOT_D1_CARD_BOTTOM()}, new float[]{0.0F, 0.42F, 0.72F, 1.0F}, Shader.TileMode.CLAMP));
        cardFill.setAntiAlias(true);
        canvas.drawRoundRect(card, 44.0F, 44.0F, cardFill);
        Paint cardStroke = new Paint();
        cardStroke.setShader(new LinearGradient(card.left, card.top, card.right, card.bottom, new int[]{SnapshotCardDrawKt.getSNAPSHOT_D1_PINK(), SnapshotCardDrawKt.getSNAPSHOT_D1_BORDER_PURPLE(), SnapshotCardDrawKt.getSNAPSHOT_D1_BORDER_YELLOW()}, new float[]{0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP));
        cardStroke.setStyle(Paint.Style.STROKE);
        cardStroke.setStrokeWidth(10.0F);
        cardStroke.setAntiAlias(true);
        // The border is drawn after the fill so it sits on top. Because the stroke is centred on
        // the outline, half its width falls outside the rectangle.
        canvas.drawRoundRect(card, 44.0F, 44.0F, cardStroke);
    }
}
