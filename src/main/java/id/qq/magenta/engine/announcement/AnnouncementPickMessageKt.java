/*
 * Chooses the announcement to show: the first message in list order whose id has not been
 * dismissed and that is still active today, or null when none qualifies.
 */
package id.qq.magenta.engine.announcement;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementPickMessageKt {
    public static final AnnouncementMessage pickAnnouncementMessage(List<AnnouncementMessage> messages, Set<String> dismissedIds, String todayYmd) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        Intrinsics.checkNotNullParameter(dismissedIds, "dismissedIds");
        Intrinsics.checkNotNullParameter(todayYmd, "todayYmd");
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            AnnouncementMessage m = (AnnouncementMessage) next;
            // Earlier entries win, so if messages a and b are both active and a is dismissed, b is
            // returned.
            if (!dismissedIds.contains(m.getId()) && AnnouncementIsActiveKt.isAnnouncementActive(m, todayYmd)) {
                return (AnnouncementMessage) next;
            }
        }
        return null;
    }
}
