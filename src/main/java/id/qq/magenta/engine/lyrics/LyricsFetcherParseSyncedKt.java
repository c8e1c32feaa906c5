/*
 * Converts multi-line synced lyrics into start-time lines. Each trimmed line is matched whole
 * against the companion regex, which supplies four groups read as minutes, seconds, a fraction and
 * the text. A line is skipped if it is empty, does not match, has a non-numeric field or has empty
 * text, so the result can be shorter than the input or empty.
 */
package id.qq.magenta.engine.lyrics;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public final class LyricsFetcherParseSyncedKt {
    /**
     * Parses a synced LRC string into a list of [SyncedLine].
     * Malformed lines are silently skipped.
     */
    public static final List<SyncedLine> parseSynced(LyricsFetcher lyricsFetcher, String synced) {
        ArrayList<SyncedLine> lines = new ArrayList<>();
        for (String rawLine : StringsKt.lines(synced)) {
            String line = StringsKt.trim(rawLine).toString();
            if (line.length() == 0) continue;
            MatchResult match = LyricsFetcher.Companion.getSYNCED_LINE_REGEX$main().matchEntire(line);
            if (match == null) continue;
            Long parsed = StringsKt.toLongOrNull(match.getGroupValues().get(1));
            if (parsed == null) continue;
            long min = parsed.longValue();
            parsed = StringsKt.toLongOrNull(match.getGroupValues().get(2));
            if (parsed == null) continue;
            long sec = parsed.longValue();
            String centi = match.getGroupValues().get(3);
            long millis;
            // The fraction becomes milliseconds. An empty fraction gives 0, and a single digit
            // counts as tenths, so "5" gives 500.
            if (centi.length() == 0) {
                millis = 0;
            } else if (centi.length() == 1) {
                parsed = StringsKt.toLongOrNull(centi);
                if (parsed == null) continue;
                long centi1 = parsed.longValue();
                millis = centi1 * 100;
            } else {
                // Keep at most three digits, right-padded with zeros to milliseconds
                StringBuilder digits = new StringBuilder(StringsKt.take(centi, 3));
                while (digits.length() < 3) {
                    digits.append('0');
                }
                // For "05" the padded digits are "050", which gives 50 ms. "1234" is cut to "123",
                // which gives 123 ms.
                parsed = StringsKt.toLongOrNull(digits.toString());
                if (parsed == null) continue;
                millis = parsed.longValue();
            }

            String text = StringsKt.trim(match.getGroupValues().get(4)).toString();
            // A timestamp with no lyric text after it is dropped instead of producing an empty
            // line.
            if (text.length() == 0) continue;
            // For example, groups "01", "02" and "50" give 1*60000 + 2*1000 + 500 = 62500 ms.
            // Lines are appended in input order, and no sorting happens here.
            long startMs = min * 60000 + sec * 1000 + millis;
            lines.add(new SyncedLine(startMs, text));
        }
        return lines;
    }
}
