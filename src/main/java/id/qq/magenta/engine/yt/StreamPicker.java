/*
 * Chooses one audio stream from a list by walking a fixed itag preference chain, picked by a
 * quality setting, and falls back to the first listed format.
 */
package id.qq.magenta.engine.yt;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class StreamPicker {
    private static final String QUALITY_HIGH = "High";
    private static final String QUALITY_LOW = "Low";

    public static final StreamPicker INSTANCE = new StreamPicker();

    // Preferred itag order per quality setting
    private static final List<Integer> CHAIN_HIGH = CollectionsKt.listOf(new Integer[]{251, 140, 250, 139});

    /**
     * Used for any quality string other than exactly High or Low, including an empty one.
     */
    private static final List<Integer> CHAIN_NORMAL = CollectionsKt.listOf(new Integer[]{140, 250, 251, 139});

    private static final List<Integer> CHAIN_LOW = CollectionsKt.listOf(new Integer[]{250, 139, 140, 251});

    public static final int $stable = 8;

    private StreamPicker() {
    }

    /**
     * For each itag in chain order, it scans the whole format list and returns the first format
     * with that itag, so chain order outranks list order. Example: with quality High and formats
     * with itags 140 then 251, the 251 format wins even though it is listed second.
     */
    public static final StreamFormat pick(List<StreamFormat> formats, String quality) {
        Intrinsics.checkNotNullParameter(formats, "formats");
        Intrinsics.checkNotNullParameter(quality, "quality");
        if (formats.isEmpty()) {
            return null;
        }
        List<Integer> list = Intrinsics.areEqual(quality, QUALITY_HIGH) ? CHAIN_HIGH : Intrinsics.areEqual(quality, QUALITY_LOW) ? CHAIN_LOW : CHAIN_NORMAL;
        Iterator<Integer> itags = list.iterator();
        while (itags.hasNext()) {
            int itag = itags.next().intValue();
            Iterator<StreamFormat> formatIterator = formats.iterator();
            Object match = null;
            while (true) {
                if (!formatIterator.hasNext()) {
                    break;
                }
                Object candidate = formatIterator.next();
                if (((StreamFormat) candidate).getItag() == itag) {
                    match = candidate;
                    break;
                }
            }
            StreamFormat streamFormat = (StreamFormat) match;
            if (streamFormat != null) {
                return streamFormat;
            }
        }
        // Reached only when no format matches any chain itag. The result is then the first list
        // entry, which is never null here because an empty list already returned null.
        return CollectionsKt.firstOrNull(formats);
    }
}
