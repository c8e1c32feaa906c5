/*
 * Fetches the announcement text on the IO dispatcher, parses it, and hands the messages, the
 * dismissed ids from the context and today's date to pickAnnouncementMessage.
 */
package id.qq.magenta.engine.announcement

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkForAnnouncement(context: Context): AnnouncementMessage? =
    try {
        withContext(Dispatchers.IO) {
            // A null result from fetching or parsing returns null from the block early.
            val text = fetchAnnouncementMessagesText() ?: return@withContext null
            val messages = parseAnnouncementMessages(text) ?: return@withContext null
            pickAnnouncementMessage(
                messages,
                dismissedAnnouncementIds(context),
                announcementTodayYmd()
            )
        }
    } catch (e: Exception) {
        // Any exception becomes null, so callers only check for no announcement.
        null
    }
