/*
 * Marks an announcement as dismissed by adding its id to the set of dismissed ids stored in
 * magenta_prefs, the same set that dismissedAnnouncementIds reads back.
 */
package id.qq.magenta.engine.announcement;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementDismissMessageKt {
    public static final void dismissAnnouncementMessage(Context context, String id) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(id, "id");
        SharedPreferences prefs = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE);
        Set<String> current = AnnouncementDismissedIdsKt.dismissedAnnouncementIds(context);
        // A new set is written rather than the stored one being edited, and apply saves it
        // asynchronously. If the id is already present, the set stays as it was.
        prefs.edit().putStringSet(AnnouncementDismissedIdsKt.ANNOUNCEMENT_DISMISSED_IDS_KEY, SetsKt.plus(current, id)).apply();
    }
}
