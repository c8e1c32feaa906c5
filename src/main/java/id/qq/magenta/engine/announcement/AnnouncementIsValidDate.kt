/*
 * Tells whether a showUntil value is a real calendar date written as YYYY-MM-DD, the only form
 * that compares correctly against announcementTodayYmd as a string.
 */
package id.qq.magenta.engine.announcement

import java.time.LocalDate

fun isValidAnnouncementDate(ymd: String): Boolean =
    Regex("""\d{4}-\d{2}-\d{2}""").matches(ymd) && runCatching { LocalDate.parse(ymd) }.isSuccess
