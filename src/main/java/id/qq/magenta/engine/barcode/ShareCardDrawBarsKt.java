/*
 * Paints the barcode tile near the ticket's bottom: a white rectangle holding 17 black pill-shaped
 * bars whose heights come from levels encoded from trackId and scaled by barcodeBarHeightFraction.
 */
package id.qq.magenta.engine.barcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public final class ShareCardDrawBarsKt {
    public static final void drawShareCardBars(Canvas canvas, long trackId) {
        float x = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_TILE_X_CM);
        float y = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_TILE_Y_CM);
        float w = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_TILE_W_CM);
        float h = ShareCardGeometryKt.shareCardCm(ShareCardGeometryKt.SHARE_CARD_TILE_H_CM);
        Paint tile = new Paint();
        tile.setAntiAlias(true);
        tile.setColor(Color.WHITE);
        canvas.drawRect(new RectF(x, y, x + w, y + h), tile);
        int[] levels = BarcodeEncodeKt.encodeBarcodeLevels(trackId);
        int[] full = new int[BarcodeEncodeKt.BARCODE_TOTAL_BARS];
        for (int i = 0; i < BarcodeEncodeKt.BARCODE_TOTAL_BARS; i++) {
            // Bars 0 and 16 are fixed at level 15 as frame bars and the 15 between take
            // levels[0..14], so the encoder must return at least 15 values.
            full[i] = (i == 0 || i == 16) ? 15 : levels[i - 1];
        }
        float padX = ShareCardGeometryKt.SHARE_CARD_BAR_PAD_X_FRACTION * w;
        // With w ≈ 653.9 px, padX ≈ 39.2 px and each of the 17 slots is ≈ 33.8 px wide; a bar
        // fills 55% of its slot, ≈ 18.6 px.
        float slot = (w - (padX * 2)) / BarcodeEncodeKt.BARCODE_TOTAL_BARS;
        float barW = ShareCardGeometryKt.SHARE_CARD_BAR_WIDTH_FRACTION * slot;
        // The fraction is doubled to pad both top and bottom: h ≈ 251 px leaves maxH ≈ 210.8 px.
        float padY = h * ShareCardGeometryKt.SHARE_CARD_BAR_PAD_Y_FRACTION * 2;
        float maxH = h - padY;
        float centerY = (h / 2.0f) + y;
        Paint bar = new Paint();
        bar.setAntiAlias(true);
        bar.setColor(Color.BLACK);
        for (int i = 0; i < BarcodeEncodeKt.BARCODE_TOTAL_BARS; i++) {
            float barH = BarcodeBarHeightKt.barcodeBarHeightFraction(full[i]) * maxH;
            float centerX = (x + padX) + ((i + 0.5f) * slot);
            // A corner radius of half the bar width rounds both ends fully, and every bar is
            // centred on the tile's middle line.
            canvas.drawRoundRect(new RectF(centerX - (barW / 2.0f), centerY - (barH / 2.0f), (barW / 2.0f) + centerX, (barH / 2.0f) + centerY), barW / 2.0f, barW / 2.0f, bar);
        }
    }
}
