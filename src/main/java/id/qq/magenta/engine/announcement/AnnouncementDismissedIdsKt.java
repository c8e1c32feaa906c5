/*
 * Reads the dismissed announcement ids from the same magenta_prefs file and key that
 * dismissAnnouncementMessage writes, and returns an empty set when nothing is stored.
 */
package id.qq.magenta.engine.announcement;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

public final class AnnouncementDismissedIdsKt {
    /**
     * This key is shared with dismissAnnouncementMessage; changing it hides every earlier
     * dismissal.
     */
    public static final String ANNOUNCEMENT_DISMISSED_IDS_KEY = "dismissed_announcement_ids";

    public static final Set<String> dismissedAnnouncementIds(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences prefs = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE);
        Set empty = SetsKt.emptySet();
        // If the key was never written, the empty default comes back, so a first run sees no
        // dismissals.
        Set<String> saved = prefs.getStringSet(ANNOUNCEMENT_DISMISSED_IDS_KEY, empty);
        if (saved == null) {
            return empty;
        }
        // Copy, since the set returned by SharedPreferences must not be modified
        return CollectionsKt.toSet(saved);
    }
}
