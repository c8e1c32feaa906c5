/*
 * Reverses encodeBarcodeLevels. The 15 levels are packed four bits each, first level highest, and
 * unmasked with BARCODE_MASK. The frame is accepted only if its low 16 bits equal barcodeChecksum
 * of the rest and both header checks pass; the result is the low 40 bits of the payload.
 */
package id.qq.magenta.engine.barcode;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeDecodeLevelsKt {
    public static final Long decodeBarcodeLevels(int[] levels) {
        Intrinsics.checkNotNullParameter(levels, "levels");
        if (levels.length != BarcodeEncodeKt.BARCODE_DATA_BARS) {
            return null;
        }
        long data = 0;
        for (int nibble : levels) {
            if (nibble < 0 || nibble >= 16) {
                return null;
            }
            // The first level ends up in bits 56–59 and the last in bits 0–3, matching the order
            // in which encodeBarcodeLevels cuts them.
            data = (data << 4) | nibble;
        }
        long unmasked = BarcodeEncodeKt.BARCODE_MASK ^ data;
        long payload = unmasked >>> 16;
        if (BarcodeEncodeKt.barcodeChecksum(payload) != (unmasked & 65535)) {
            return null;
        }
        // version and type bits must both be 1
        if ((unmasked >>> 58) == 1 && ((unmasked >>> 56) & 3) == 1) {
            return Long.valueOf(payload & 1099511627775L);
        }
        return null;
    }
}
