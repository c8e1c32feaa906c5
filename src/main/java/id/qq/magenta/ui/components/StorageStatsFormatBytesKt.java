/*
 * Turns a byte count into a short size label using 1024-based units.
 */
package id.qq.magenta.ui.components;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class StorageStatsFormatBytesKt {
    public static final String formatBytes(StorageStats storageStats, long bytes) {
        Intrinsics.checkNotNullParameter(storageStats, "<this>");
        if (bytes >= 1048576) {
            // Locale.US keeps the decimal point a dot, so 1572864 gives "1.5 MB".
            String formatted = String.format(Locale.US, "%.1f MB", Arrays.copyOf(new Object[]{Double.valueOf(bytes / 1048576.0d)}, 1));
            Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
            return formatted;
        } else if (bytes >= 1024) {
            // Integer division truncates, so 2047 gives "1 KB". Smaller counts, including
            // negatives, fall through to plain bytes.
            return (bytes / 1024) + " KB";
        } else {
            return bytes + " B";
        }
    }
}
