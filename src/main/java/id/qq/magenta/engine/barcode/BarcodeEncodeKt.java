/*
 * Builds the 15 bar levels for an id. The low 40 bits of the id get header bits placed above them,
 * and a 16-bit checksum is appended below. The frame is then XORed with BARCODE_MASK and cut into
 * four-bit levels from the top down. decodeBarcodeLevels applies the same mask again, which
 * restores the frame.
 */
package id.qq.magenta.engine.barcode;

public final class BarcodeEncodeKt {
    public static final int BARCODE_DATA_BARS = 15;
    public static final long BARCODE_MASK = 712544676207699905L;
    public static final int BARCODE_TOTAL_BARS = 17;
    public static final long BARCODE_TYPE_DEEZER_TRACK = 1;
    public static final long BARCODE_VERSION = 1;

    public static final int[] encodeBarcodeLevels(long deezerId) {
        // 40-bit id with version and type bits above it
        long payload = 5497558138880L | (deezerId & 1099511627775L);
        long frame = (payload << 16) | barcodeChecksum(payload);
        long masked = BARCODE_MASK ^ frame;
        int[] levels = new int[BARCODE_DATA_BARS];
        for (int i = 0; i < BARCODE_DATA_BARS; i++) {
            levels[i] = (int) ((masked >>> (56 - (i * 4))) & 15);
        }
        return levels;
    }

    public static final long barcodeChecksum(long payload) {
        long sum = 0;
        long v = payload;
        while (v != 0) {
            // XOR of 16-bit chunks; for example, payload 0x00010002 gives 0x0003.
            sum ^= v & 65535;
            v >>>= 16;
        }
        return sum & 65535;
    }
}
