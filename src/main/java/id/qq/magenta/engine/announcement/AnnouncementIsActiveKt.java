/*
 * Decides whether an announcement is still shown on a given day by comparing its optional
 * showUntil date with today's date string.
 */
package id.qq.magenta.engine.announcement;

import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementIsActiveKt {
    public static final boolean isAnnouncementActive(AnnouncementMessage message, String todayYmd) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(todayYmd, "todayYmd");
        String showUntil = message.getShowUntil();
        // A message with no end date never expires.
        if (showUntil == null) {
            return true;
        }
        if (!AnnouncementIsValidDateKt.isValidAnnouncementDate(showUntil)) {
            return false;
        }
        // Dates in year-month-day form compare correctly as strings
        int cmp = showUntil.compareTo(todayYmd);
        // The end day itself still counts: when showUntil equals todayYmd, cmp is 0 and the
        // message stays active. A malformed showUntil was already treated as inactive.
        return cmp >= 0;
    }
}
