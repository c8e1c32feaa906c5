/*
 * Holds the share card's layout in centimetres plus helpers that turn centimetres and points into
 * pixels; the drawing code reads these to place the ticket, cover, text and barcode.
 */
package id.qq.magenta.engine.barcode;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ShareCardGeometryKt {
    /**
     * Equals 96 / 2.54, that is 96 dpi, matching shareCardFontPx.
     */
    public static final float SHARE_CARD_PX_PER_CM = 37.795f;
    /**
     * At this scale the 1587 × 2244 px canvas is about 42 × 59.4 cm; half of 1587 is the text
     * centre.
     */
    public static final int SHARE_CARD_WIDTH_PX = 1587;
    public static final int SHARE_CARD_HEIGHT_PX = 2244;
    public static final float SHARE_CARD_TICKET_X_CM = 7.02f;
    public static final float SHARE_CARD_TICKET_Y_CM = 4.2f;
    public static final float SHARE_CARD_TICKET_W_CM = 28.05f;
    public static final float SHARE_CARD_TICKET_H_CM = 51.0f;
    public static final float SHARE_CARD_CORNER_NOTCH_RX_CM = 5.02f;
    public static final float SHARE_CARD_CORNER_NOTCH_RY_CM = 5.6f;
    public static final float SHARE_CARD_SIDE_NOTCH_RX_CM = 3.14f;
    public static final float SHARE_CARD_SIDE_NOTCH_RY_CM = 3.5f;
    public static final float SHARE_CARD_PILL_X_CM = 13.86f;
    public static final float SHARE_CARD_PILL_Y_CM = 5.5f;
    public static final float SHARE_CARD_PILL_W_CM = 14.27f;
    public static final float SHARE_CARD_PILL_H_CM = 4.81f;
    public static final float SHARE_CARD_DASH_X0_CM = 10.16f;
    public static final float SHARE_CARD_DASH_X1_CM = 31.93f;
    public static final float SHARE_CARD_DASH_Y_CM = 41.68f;
    public static final float SHARE_CARD_DASH_LEN_CM = 1.19f;
    public static final float SHARE_CARD_DASH_GAP_CM = 0.4f;
    /**
     * Stroke width in pixels, not centimetres.
     */
    public static final float SHARE_CARD_DASH_THICKNESS_PX = 15.0f;
    public static final float SHARE_CARD_COVER_X_CM = 14.25f;
    public static final float SHARE_CARD_COVER_Y_CM = 11.99f;
    public static final float SHARE_CARD_COVER_SIZE_CM = 13.51f;
    public static final float SHARE_CARD_WORDMARK_BOX_Y_CM = 7.02f;
    public static final float SHARE_CARD_WORDMARK_BOX_H_CM = 1.77f;
    /**
     * Font sizes are points: 42, 72 and 80 pt become 56, 96 and about 106.7 px.
     */
    public static final float SHARE_CARD_WORDMARK_PT = 42.0f;
    public static final float SHARE_CARD_ARTIST_BOX_Y_CM = 28.18f;
    public static final float SHARE_CARD_ARTIST_BOX_H_CM = 3.04f;
    public static final float SHARE_CARD_ARTIST_MAX_W_CM = 29.9f;
    public static final float SHARE_CARD_ARTIST_PT = 72.0f;
    public static final float SHARE_CARD_TITLE_BOX_Y_CM = 33.94f;
    public static final float SHARE_CARD_TITLE_BOX_H_CM = 3.38f;
    public static final float SHARE_CARD_TITLE_MAX_W_CM = 25.0f;
    public static final float SHARE_CARD_TITLE_PT = 80.0f;
    public static final float SHARE_CARD_TILE_X_CM = 12.35f;
    public static final float SHARE_CARD_TILE_Y_CM = 44.26f;
    public static final float SHARE_CARD_TILE_W_CM = 17.3f;
    public static final float SHARE_CARD_TILE_H_CM = 6.64f;
    /**
     * Bar paddings are fractions of the tile width and height; the bar width is a fraction of one
     * slot.
     */
    public static final float SHARE_CARD_BAR_PAD_X_FRACTION = 0.06f;
    public static final float SHARE_CARD_BAR_PAD_Y_FRACTION = 0.08f;
    public static final float SHARE_CARD_BAR_WIDTH_FRACTION = 0.55f;
    /**
     * Ordered gradient stops from the ticket's bottom-left to top-right; the first also fills in
     * for a missing cover.
     */
    private static final List<String> SHARE_CARD_GRADIENT_HEX = CollectionsKt.listOf("#0e1938", "#6b41bf", "#f359d2", "#ffc2c3");

    /**
     * For example, 7.02 cm becomes about 265.3 px.
     */
    public static final float shareCardCm(float cm) {
        return SHARE_CARD_PX_PER_CM * cm;
    }

    // Points to pixels at 96 dpi.
    public static final float shareCardFontPx(float pt) {
        // For example, 12 pt becomes 16 px.
        return (96.0f * pt) / 72.0f;
    }

    public static final List<String> getSHARE_CARD_GRADIENT_HEX() {
        return SHARE_CARD_GRADIENT_HEX;
    }
}
