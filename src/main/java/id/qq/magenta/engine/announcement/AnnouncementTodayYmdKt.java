/*
 * Formats the device's current local date as year-month-day with a two-digit month and day, the
 * form that isAnnouncementActive compares.
 */
package id.qq.magenta.engine.announcement;

import java.util.Calendar;

import kotlin.text.StringsKt;

public final class AnnouncementTodayYmdKt {
    public static final String announcementTodayYmd() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Padding turns 3 into 03, which string comparison needs in order to sort 03 before 10.
        String mm = StringsKt.padStart(String.valueOf(month), 2, '0');
        String dd = StringsKt.padStart(String.valueOf(day), 2, '0');
        return year + "-" + mm + "-" + dd;
    }
}
