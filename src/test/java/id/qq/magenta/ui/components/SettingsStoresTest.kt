/*
 * Writes through SettingsStore, ProfileStore, ListeningHistoryStore and RecentSearchStore and
 * reads back through fresh instances on "magenta_prefs". Each test pins a limit or a fallback:
 * crossfade clamped to 10 seconds, and blank profile fields that keep the saved ones. The listen
 * total is seeded from older history and skips 0-second listens. Recent searches are trimmed and
 * deduplicated, and an old seed entry is dropped.
 */
package id.qq.magenta.ui.components

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Settings, profile, history and search stores: the limits and old formats that the screens' tests don't reach. */
@RunWith(AndroidJUnit4::class)
class SettingsStoresTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val prefs = ctx.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    @Test
    fun downloadQualityAndEqualizerBandsAreKeptWithCrossfadeClamped() {
        val s = SettingsStore(ctx)
        chooseDownloadQuality(s, SettingsStore.QUALITY_LOW)
        // 15 is above the limit and reads back as 10.
        setCrossfadeSeconds(s, 15)
        s.chooseEqPreset("Rock")
        // Setting band index 1 after choosing Rock turns the preset into Custom, and the other
        // four bands keep their values.
        s.setEqBand(1, 5f)
        val again = SettingsStore(ctx)
        assertEquals("Low", again.downloadQuality)
        assertEquals(10, again.crossfadeSeconds)
        assertEquals("Custom", again.eqPreset)
        assertEquals(listOf(4f, 5f, -2f, 3f, 4f), again.eqBands)
    }

    @Test
    fun aBlankNameOrHandleKeepsTheSavedOne() {
        val p = ProfileStore(ctx)
        p.save("Sam", "@sam")
        // A blank name and a bare "@" handle are ignored, so Sam and @sam stay.
        p.save(" ", "@")
        val again = ProfileStore(ctx)
        assertEquals("Sam" to "@sam", again.userName to again.userHandle)
    }

    @Test
    fun listenTotalIsSeededFromAnOlderHistoryAndGrowsWithRecordedListens() {
        val now = System.currentTimeMillis()
        val old = JSONArray().put(JSONObject().put("songId", "s1").put("startedAtMs", now).put("listenedSeconds", 30))
        // One 30 s listen in the older history key gives the new store its starting total of 30.
        prefs.edit().putString("listening_history_v1", old.toString()).commit()
        val history = ListeningHistoryStore(ctx)
        assertEquals(30L, history.listenTotalSeconds)
        // The 0-second listen adds nothing and is not kept, and the 20 s one brings 30 to 50.
        history.record(ListenEvent("s2", "t", "a", "al", "", now, 0, false))
        history.record(ListenEvent("s3", "t", "a", "al", "", now, 20, false))
        val again = ListeningHistoryStore(ctx)
        assertEquals(50L, again.listenTotalSeconds)
        assertEquals(listOf("s1", "s3"), again.events.map { it.songId })
    }

    @Test
    fun recentSearchesAreNewestFirstOnceRemovableAndDropOldSeedEntries() {
        // The stored string holds an old seed entry and jazz, and loading keeps only jazz.
        prefs.edit().putString("recent_searches", "Lo-fi study beats\u001Fjazz").commit()
        val store = RecentSearchStore(ctx)
        assertEquals(listOf("jazz"), store.searches)
        // " jazz " is trimmed and not stored twice, and the blank entry is ignored. Removing rock
        // leaves pop before jazz.
        listOf("rock", " jazz ", "  ", "pop").forEach { store.add(it) }
        store.remove("rock")
        assertEquals(listOf("pop", "jazz"), RecentSearchStore(ctx).searches)
    }
}
