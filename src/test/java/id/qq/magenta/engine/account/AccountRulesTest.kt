/*
 * Checks the account rules that need no server. For listening history and the total listened time,
 * two preference files stand for two devices: each one's value is encoded into a blob, the blobs
 * are merged, and the result is applied back. It also checks the password rule, and that an
 * unrecognised error code or a reply that is not JSON gives the generic server message.
 */
package id.qq.magenta.engine.account

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AccountRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun historyAndListenTotalMergeBothWays() {
        // "magenta_prefs" is the app's own file; "other_device" plays the second device.
        val local = context.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)
        val remote = context.getSharedPreferences("other_device", Context.MODE_PRIVATE)
        local.edit().putString("listening_history_v1", """[{"songId":"s","startedAtMs":5,"listenedSeconds":10}]""")
            .putLong("listen_total_seconds", 120L).commit()
        remote.edit().putString("listening_history_v1", """[{"songId":"s","startedAtMs":5,"listenedSeconds":40},{"songId":"t","startedAtMs":9}]""")
            .putLong("listen_total_seconds", 300L).commit()
        // For each key, both sides are encoded, merged and applied to the local file only.
        for (key in listOf("history", "listen_total")) {
            val merged = mergeAccountBlobs(encodeAccountBlob(context, local, key), encodeAccountBlob(context, remote, key))
            applyAccountBlob(context, local, key, merged)
        }
        // The listen at ("s", 5) comes out once with 40 s, not 10 s, and "t" is added from the
        // other side.
        assertEquals(
            """[{"songId":"s","startedAtMs":5,"listenedSeconds":40},{"songId":"t","startedAtMs":9}]""",
            local.getString("listening_history_v1", null),
        )
        // 300, the larger of 120 and 300, not the sum 420.
        assertEquals(300L, local.getLong("listen_total_seconds", 0L))
    }

    @Test
    fun passwordRule() {
        assertTrue(accountPasswordValid("Abcdefgh1#"))
        assertTrue(accountPasswordValid("Ab1@Ab1_Ab1-"))
        assertFalse(accountPasswordValid("Abcdef1#")) // too short
        assertFalse(accountPasswordValid("Abcdefghi1")) // no symbol
        // A space fails even though every required kind of character is present.
        assertFalse(accountPasswordValid("Abcdefgh1 #")) // a space
        assertFalse(accountPasswordValid("abcdefgh1#")) // no upper case
    }

    @Test
    fun unknownCodesAndOtherRepliesGiveTheServerError() {
        // The HTTP status goes into the message whether the body is JSON with an unknown error or
        // HTML.
        assertEquals("Server error (400). Try again later.", accountErrorMessage(400, """{"error":"teapot"}"""))
        assertEquals("Server error (502). Try again later.", accountErrorMessage(502, "<html>"))
    }
}
