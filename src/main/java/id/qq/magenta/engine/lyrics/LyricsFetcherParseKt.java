/*
 * Turns a lyrics JSON body into timed lines and prefers the synced text, handing it to
 * parseSynced. The plain text is used only when the synced field is blank, absent or parses to
 * nothing, and its lines carry no start time.
 */
package id.qq.magenta.engine.lyrics;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class LyricsFetcherParseKt {
    /**
     * Parses a lyrics JSON object into a list of synced lines.
     * Checks "syncedLyrics" first; falls back to "plainLyrics".
     *
     * @param body The JSON object holding the lyrics.
     * @return A list of [SyncedLine], or an empty list.
     */
    public static final List<SyncedLine> parse(LyricsFetcher lyricsFetcher, JSONObject body) {
        String synced = body.isNull("syncedLyrics") ? "" : body.optString("syncedLyrics", "");
        Intrinsics.checkNotNull(synced);
        // A synced field that yields zero valid lines does not end the call here; control falls
        // through to the plain text instead.
        if (!StringsKt.isBlank(synced)) {
            List<SyncedLine> lines = LyricsFetcherParseSyncedKt.parseSynced(lyricsFetcher, synced);
            if (!lines.isEmpty()) return lines;
        }

        // Fall back to plain lyrics (unsynced)
        String plain = body.isNull("plainLyrics") ? "" : body.optString("plainLyrics", "");
        Intrinsics.checkNotNull(plain);
        // Blank or missing plain text returns the shared empty list, so the caller gets an empty
        // result, not null.
        if (StringsKt.isBlank(plain)) return CollectionsKt.emptyList();
        List<String> rawLines = StringsKt.lines(plain);
        ArrayList<String> trimmed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawLines, 10));
        for (String rawLine : rawLines) {
            trimmed.add(StringsKt.trim(rawLine).toString());
        }
        ArrayList<String> nonEmpty = new ArrayList<>();
        for (String line : trimmed) {
            if (line.length() > 0) {
                nonEmpty.add(line);
            }
        }
        ArrayList<SyncedLine> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(nonEmpty, 10));
        for (String line : nonEmpty) {
            // -1 marks a line with no start time. Plain lines keep their input order after
            // trimming, and blank ones are dropped.
            result.add(new SyncedLine(-1L, line));
        }
        return result;
    }
}
