/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine.announcement

import android.content.Context

fun parseAnnouncementMessages(json: String): List<AnnouncementMessage>? = AnnouncementParseMessagesKt.parseAnnouncementMessages(json)
fun pickAnnouncementMessage(messages: List<AnnouncementMessage>, dismissedIds: Set<String>, todayYmd: String): AnnouncementMessage? = AnnouncementPickMessageKt.pickAnnouncementMessage(messages, dismissedIds, todayYmd)
fun dismissedAnnouncementIds(context: Context): Set<String> = AnnouncementDismissedIdsKt.dismissedAnnouncementIds(context)
fun dismissAnnouncementMessage(context: Context, id: String) = AnnouncementDismissMessageKt.dismissAnnouncementMessage(context, id)
fun announcementTodayYmd(): String = AnnouncementTodayYmdKt.announcementTodayYmd()
