/*
 * Paints the ticket background: clears the card to black, fills the ticket rectangle with a
 * diagonal gradient, then draws black notches, a pill and a dashed tear line over it. The notches
 * and pill read as cut-outs only because they come after the gradient in the same black as the
 * background. Positions are the ShareCardGeometryKt centimetre constants converted by shareCardCm.
 */
package id.qq.magenta.engine.barcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ShareCardDrawTicketKt {
    public static final void drawShareCardTicket(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        float left = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_TICKET_X_CM);
        float top = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_TICKET_Y_CM);
        // Width and height are added to the origin, giving a ticket spanning 7.02–35.07 cm across
        // and 4.2–55.2 cm down.
        float right = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_TICKET_W_CM) + left;
        float bottom = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_TICKET_H_CM) + top;
        Paint fill = new Paint();
        fill.setAntiAlias(true);
        List<String> gradient = ShareCardGeometryKt.getSHARE_CARD_GRADIENT_HEX();
        ArrayList<Integer> colorList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gradient, 10));
        for (String hex : gradient) {
            colorList.add(Integer.valueOf(Color.parseColor(hex)));
        }
        int[] colors = CollectionsKt.toIntArray(colorList);
        // The gradient runs from bottom-left to top-right; null positions space the colours evenly
        // and CLAMP holds the end colours.
        fill.setShader(new LinearGradient(left, bottom, right, top, colors, (float[]) null, Shader.TileMode.CLAMP));
        canvas.drawRect(new RectF(left, top, right, bottom), fill);
        Paint notch = new Paint();
        notch.setAntiAlias(true);
        notch.setColor(Color.BLACK);
        // Ovals centred on the four corners bite a quarter out of each; the smaller pair centred
        // on the side edges cuts half-ovals at the tear line's height.
        drawNotch(canvas, notch, ShareCardGeometryKt.SHARE_CARD_TICKET_X_CM, ShareCardGeometryKt.SHARE_CARD_TICKET_Y_CM, ShareCardGeometryKt.SHARE_CARD_CORNER_NOTCH_RX_CM, ShareCardGeometryKt.SHARE_CARD_CORNER_NOTCH_RY_CM);
        drawNotch(canvas, notch, ShareCardGeometryKt.SHARE_CARD_TICKET_X_CM + ShareCardGeometryKt.SHARE_CARD_TICKET_W_CM, ShareCardGeometryKt.SHARE_CARD_TICKET_Y_CM, ShareCardGeometryKt.SHARE_CARD_CORNER_NOTCH_RX_CM, ShareCardGeometryKt.SHARE_CARD_CORNER_NOTCH_RY_CM);
        drawNotch(canvas, notch, ShareCardGeometryKt.SHARE_CARD_TICKET_X_CM, ShareCardGeometryKt.SHARE_CARD_TICKET_Y_CM + ShareCardGeometryKt.SHARE_CARD_TICKET_H_CM, ShareCardGeometryKt.SHARE_CARD_CORNER_NOTCH_RX_CM, ShareCardGeometryKt.SHARE_CARD_CORNER_NOTCH_RY_CM);
        drawNotch(canvas, notch, ShareCardGeometryKt.SHARE_CARD_TICKET_X_CM + ShareCardGeometryKt.SHARE_CARD_TICKET_W_CM, ShareCardGeometryKt.SHARE_CARD_TICKET_Y_CM + ShareCardGeometryKt.SHARE_CARD_TICKET_H_CM, ShareCardGeometryKt.SHARE_CARD_CORNER_NOTCH_RX_CM, ShareCardGeometryKt.SHARE_CARD_CORNER_NOTCH_RY_CM);
        drawNotch(canvas, notch, ShareCardGeometryKt.SHARE_CARD_TICKET_X_CM, ShareCardGeometryKt.SHARE_CARD_DASH_Y_CM, ShareCardGeometryKt.SHARE_CARD_SIDE_NOTCH_RX_CM, ShareCardGeometryKt.SHARE_CARD_SIDE_NOTCH_RY_CM);
        drawNotch(canvas, notch, ShareCardGeometryKt.SHARE_CARD_TICKET_X_CM + ShareCardGeometryKt.SHARE_CARD_TICKET_W_CM, ShareCardGeometryKt.SHARE_CARD_DASH_Y_CM, ShareCardGeometryKt.SHARE_CARD_SIDE_NOTCH_RX_CM, ShareCardGeometryKt.SHARE_CARD_SIDE_NOTCH_RY_CM);
        float pillR = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_PILL_H_CM) / 2.0f;
        // The pill spans 13.86–28.13 cm, and a radius of half its 4.81 cm height gives fully round
        // ends.
        canvas.drawRoundRect(new RectF(ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_PILL_X_CM), ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_PILL_Y_CM), ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_PILL_X_CM + ShareCardGeometryKt.SHARE_CARD_PILL_W_CM), ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_PILL_Y_CM) + ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_PILL_H_CM)), pillR, pillR, notch);
        Paint dash = new Paint();
        dash.setAntiAlias(true);
        dash.setColor(Color.BLACK);
        dash.setStyle(Paint.Style.STROKE);
        dash.setStrokeWidth(ShareCardGeometryKt.SHARE_CARD_DASH_THICKNESS_PX);
        dash.setStrokeCap(Paint.Cap.BUTT);
        float y = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_DASH_Y_CM);
        float x0 = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_DASH_X0_CM);
        float x1 = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_DASH_X1_CM);
        float dashLen = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_DASH_LEN_CM);
        float step = dashLen + ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_DASH_GAP_CM);
        float x = x0;
        // Steps of 1.59 cm from 10.16 to 31.93 cm give 14 dashes; the last starts at 30.83 cm and
        // min clips it to x1.
        while (x < x1) {
            canvas.drawLine(x, y, Math.min(dashLen + x, x1), y, dash);
            x += step;
        }
    }

    private static final void drawNotch(Canvas canvas, Paint paint, float cxCm, float cyCm, float rxCm, float ryCm) {
        // Converts a centre and radii in centimetres into the oval's pixel bounds.
        canvas.drawOval(new RectF(ShareCardGeometryKt.shareCardCm(cxCm - rxCm), ShareCardGeometryKt.shareCardCm(cyCm - ryCm), ShareCardGeometryKt.shareCardCm(cxCm + rxCm), ShareCardGeometryKt.shareCardCm(cyCm + ryCm)), paint);
    }
}
