/*
 * Returns the last entry of parts that matches the parser's DURATION_REGEX, or an empty string
 * when the list is empty or nothing matches.
 */
package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchParserDurationFromPartsKt {
    public static final String durationFromParts(SearchParser parser, List<String> parts) {
        Intrinsics.checkNotNullParameter(parser, "<this>");
        Intrinsics.checkNotNullParameter(parts, "parts");
        int index = parts.size() - 1;
        if (index < 0) {
            return "";
        }
        // Scan from the last part backwards for the first duration-like entry
        while (true) {
            int next = index - 1;
            String part = parts.get(index);
            if (parser.getDURATION_REGEX$main().matches(part)) {
                return part;
            }
            // The scan stops after index 0 has been tested. For parts ["Song", "3:45", "1M"],
            // where only "3:45" matches, it tests "1M" first and then returns "3:45".
            if (next < 0) {
                return "";
            }
            index = next;
        }
    }
}
