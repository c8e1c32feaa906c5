/*
 * Stands for announcements.example: GET /messages.json, the feed of in-app announcements. Each message's
 * showUntil is computed from today, so the feed holds one that ended a month ago, one shown for the next
 * month and one with no end date, in that order.
 */
package stubs

import java.time.LocalDate

object AnnouncementsStub {
    /** id, title, body, days until the message ends (null: no end date). */
    private val messages = listOf(
        listOf("maintenance-notice", "Scheduled maintenance", "Sync was paused for an hour of maintenance.", -30),
        listOf("welcome-charts", "Country charts are here", "Open Discover to see what is playing in each country.", 30),
        listOf("tip-lyrics", "Sing along", "Tap the lyrics button in the full player to follow the words.", null),
    )

    fun handle(r: Request): Reply {
        if (r.path != "/messages.json") return textReply("Not Found", 404)
        return jsonReply(obj("messages" to arr(messages.map { (id, title, body, days) ->
            obj("id" to id, "title" to title, "body" to body, "showUntil" to (days as Int?)?.let { LocalDate.now().plusDays(it.toLong()).toString() })
        })))
    }
}
