/*
 * Exercises the announcement engine in two ways. With StubServers running, checkForAnnouncement
 * returns one message at a time, and dismissAnnouncementMessage moves it on until nothing is left.
 * Offline, parseAnnouncementMessages and pickAnnouncementMessage are driven with a fixed feed and
 * explicit days. Dismissals are kept through the context, so each later check or pick within a
 * test sees earlier ones.
 */
package id.qq.magenta.engine.announcement

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServers

@RunWith(AndroidJUnit4::class)
class AnnouncementTest {
    /**
     * The four items cover an unparseable date, a date one day before the next item's, a dated
     * item and an undated one, so both parsing and picking have a case to reject.
     */
    private val feed = """{"messages":[
        {"id":"bad-date","title":"T","body":"B","showUntil":"2025-02-30"},
        {"id":"expired","title":"T","body":"B","showUntil":"2025-06-09"},
        {"id":"first","title":"T","body":"B","showUntil":"2025-06-10"},
        {"id":"second","title":"T","body":"B"}]}"""

    @Test
    fun theFeedsFirstActiveMessageIsShownUntilDismissed() = runBlocking {
        StubServers.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The feed's first message ended a month ago.
        assertEquals("welcome-charts", checkForAnnouncement(context)?.id)
        dismissAnnouncementMessage(context, "welcome-charts")
        assertEquals("tip-lyrics", checkForAnnouncement(context)?.id)
        dismissAnnouncementMessage(context, "tip-lyrics")
        assertNull(checkForAnnouncement(context))
    }

    @Test
    fun firstActiveNotDismissedMessageIsPickedUntilItsDate() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val messages = parseAnnouncementMessages(feed)!!
        // An impossible calendar date drops the item; a date is still active on its own day.
        assertEquals(listOf("expired", "first", "second"), messages.map { it.id })
        // Dismissed ids are re-read on every call, so a dismissal made between picks affects the
        // next pick without reparsing the messages.
        fun pick(today: String) = pickAnnouncementMessage(messages, dismissedAnnouncementIds(context), today)?.id
        assertEquals("first", pick("2025-06-10"))
        // One day past its date the dated message has lapsed, and the undated message comes next.
        assertEquals("second", pick("2025-06-11"))
        dismissAnnouncementMessage(context, "second")
        // Dismissing the undated message does not touch the dated one on its own day; after that
        // day no message is left.
        assertEquals("first", pick("2025-06-10"))
        assertNull(pick("2025-06-11"))
    }
}
