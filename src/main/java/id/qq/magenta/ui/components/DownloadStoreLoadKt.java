/*
 * Builds the download record list, trying migration first.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.engine.download.DownloadEntry;
import id.qq.magenta.engine.download.DownloadEntryCompanionFromJsonKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownloadStoreLoadKt {
    public static final List<DownloadEntry> load(DownloadStore downloadStore) {
        Intrinsics.checkNotNullParameter(downloadStore, "<this>");
        List entries;
        try {
            // A non-null result means one of the stored keys existed, and its parsed entries are
            // used as they stand.
            List<DownloadEntry> migrated = DownloadStoreMigrateKt.migrate(downloadStore);
            if (migrated != null) {
                return migrated;
            }
            String string = downloadStore.getPrefs$main().getString("downloaded_songs_v2", null);
            if (string == null) {
                return (List) CollectionsKt.emptyList();
            }
            // The stored format has one JSON object per line. Blank lines are skipped and lines
            // that fromJson rejects by returning null are dropped, so one malformed line loses
            // only that entry.
            Iterable lines = StringsKt.lines(string);
            ArrayList nonBlankLines = new ArrayList();
            Iterator it = lines.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (!StringsKt.isBlank((String) next)) {
                    nonBlankLines.add(next);
                }
            }
            entries = new ArrayList();
            Iterator it2 = nonBlankLines.iterator();
            while (it2.hasNext()) {
                DownloadEntry fromJson = DownloadEntryCompanionFromJsonKt.fromJson(DownloadEntry.Companion, (String) it2.next());
                if (fromJson != null) {
                    entries.add(fromJson);
                }
            }
        } catch (Exception e) {
            // Any exception during the read or parse gives an empty list, not the entries parsed
            // so far.
            entries = CollectionsKt.emptyList();
        }
        return entries;
    }
}
