/*
 * Combines two listening-history JSON arrays into one by removing duplicates, sorting by start
 * time and trimming by age and count. Entries are collected in a LinkedHashMap by key, sorted
 * ascending by startedAtMs, filtered against a cutoff measured from the newest entry, and finally
 * capped at 2000. A missing startedAtMs counts as 0 in every step.
 */
package id.qq.magenta.engine.account;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountMergeHistoryKt {
    public static final String mergeHistoryJson(String arrayA, String arrayB) {
        LinkedHashMap byKey = new LinkedHashMap();
        Iterator it = CollectionsKt.listOf(new String[]{arrayA, arrayB}).iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // Null or blank inputs are skipped. An input that is not a JSON array throws in the
            // constructor and contributes nothing, while the other input still merges.
            if (str != null && !StringsKt.isBlank(str)) {
                try {
                    JSONArray entries = new JSONArray(str);
                    int length = entries.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject entry = entries.optJSONObject(i);
                        if (entry != null) {
                            String songId = entry.optString("songId", "");
                            Intrinsics.checkNotNullExpressionValue(songId, "obj.optString(\"songId\", \"\")");
                            // Elements that are not objects, and entries without a songId, are
                            // dropped.
                            if (songId.length() != 0) {
                                // Entries are identified by song and start time; the longer listen wins
                                String key = entry.optString("songId", "") + '|' + entry.optLong("startedAtMs", 0L);
                                JSONObject existing = (JSONObject) byKey.get(key);
                                // When listenedSeconds is equal, the entry seen first stays, so
                                // arrayA wins ties.
                                if (existing == null || entry.optInt("listenedSeconds", 0) > existing.optInt("listenedSeconds", 0)) {
                                    byKey.put(key, entry);
                                }
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
        List sorted = CollectionsKt.sortedWith((Iterable) byKey.values(), new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                return ComparisonsKt.compareValues(((JSONObject) first).optLong("startedAtMs", 0L), ((JSONObject) second).optLong("startedAtMs", 0L));
            }
        });
        JSONObject newest = (JSONObject) CollectionsKt.lastOrNull(sorted);
        // Keep entries from the 90 days before the newest one
        long cutoff = (newest != null ? newest.optLong("startedAtMs", 0L) : 0L) - 7776000000L;
        ArrayList recent = new ArrayList();
        Iterator it2 = sorted.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (((JSONObject) next).optLong("startedAtMs", 0L) >= cutoff) {
                recent.add(next);
            }
        }
        // takeLast keeps the 2000 newest entries, still in ascending order.
        List kept = CollectionsKt.takeLast(recent, 2000);
        JSONArray out = new JSONArray();
        Iterator it3 = kept.iterator();
        while (it3.hasNext()) {
            out.put((JSONObject) it3.next());
        }
        String string = out.toString();
        Intrinsics.checkNotNullExpressionValue(string, "out.toString()");
        return string;
    }
}
