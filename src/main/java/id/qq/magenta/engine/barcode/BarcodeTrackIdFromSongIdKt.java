/*
 * Maps a song id of the form "dz:<digits>" to a positive track number; the prefix check is
 * case-sensitive, so "dz:42" gives 42 while "DZ:42", "dz:0", "dz:-3" and "dz:x" give null.
 */
package id.qq.magenta.engine.barcode;

import kotlin.text.StringsKt;

public final class BarcodeTrackIdFromSongIdKt {
    public static final Long barcodeTrackIdFromSongId(String songId) {
        if (!StringsKt.startsWith(songId, "dz:", false)) {
            return null;
        }
        Long trackId = StringsKt.toLongOrNull(StringsKt.removePrefix(songId, "dz:"));
        return trackId != null && trackId.longValue() > 0L ? trackId : null;
    }
}
