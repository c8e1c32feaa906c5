package id.qq.magenta.ui.components;

import id.qq.magenta.engine.download.DownloadEntry;
import id.qq.magenta.engine.download.DownloadEntryCompanionFromJsonKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownloadStoreMigrateKt {
    private static final String PREF_DOWNLOADED = "downloaded_songs";

    /**
     * Returns null only when neither the v2 key nor the legacy key exists. Otherwise it returns
     * the parsed v2 entries, or an empty list if only the legacy key exists, and it removes the
     * legacy key. For example, with only the legacy key present, the first call returns an empty
     * list and deletes that key, and a later call with no keys returns null. Parsing matches
     * DownloadStoreLoadKt: one JSON object per line, with blank or unparseable lines skipped.
     */
    public static final List<DownloadEntry> migrate(DownloadStore downloadStore) {
        Intrinsics.checkNotNullParameter(downloadStore, "<this>");
        boolean containsV2 = downloadStore.getPrefs$main().contains("downloaded_songs_v2");
        boolean containsLegacy = downloadStore.getPrefs$main().contains(PREF_DOWNLOADED);
        if (!containsV2 && !containsLegacy) {
            return null;
        }
        List entries = CollectionsKt.emptyList();
        if (containsV2) {
            String string = downloadStore.getPrefs$main().getString("downloaded_songs_v2", null);
            if (string == null) {
                // A null string is treated as empty. That yields a single blank line, which the
                // filter drops, so the result is an empty list.
                string = "";
            }
            Iterable lines = StringsKt.lines(string);
            ArrayList nonBlankLines = new ArrayList();
            Iterator it = lines.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (!StringsKt.isBlank((String) next)) {
                    nonBlankLines.add(next);
                }
            }
            ArrayList parsed = new ArrayList();
            Iterator it2 = nonBlankLines.iterator();
            while (it2.hasNext()) {
                DownloadEntry fromJson = DownloadEntryCompanionFromJsonKt.fromJson(DownloadEntry.Companion, (String) it2.next());
                if (fromJson != null) {
                    parsed.add(fromJson);
                }
            }
            entries = parsed;
        }
        // The legacy key is dropped once seen; its contents are not carried over
        if (containsLegacy) {
            // The removal is written asynchronously by apply, and the returned list does not
            // depend on it.
            downloadStore.getPrefs$main().edit().remove(PREF_DOWNLOADED).apply();
        }
        return entries;
    }
}
