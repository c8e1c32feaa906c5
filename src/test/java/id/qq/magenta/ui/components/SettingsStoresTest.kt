package id.qq.magenta.ui.components

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.data.Song
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/** Settings, profile, history and search stores (J12, J25, J27, J28): what a restart keeps, limits, old formats. */
@RunWith(AndroidJUnit4::class)
class SettingsStoresTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    private val prefs = ctx.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    @Test
    fun soundAndDownloadSettingsAreKeptAcrossRestartWithCrossfadeClamped() {
        val s = SettingsStore(ctx)
        s.chooseAudioQuality(SettingsStore.QUALITY_HIGH)
        chooseDownloadQuality(s, SettingsStore.QUALITY_LOW)
        chooseAutoplay(s, false)
        chooseVolumeNormalization(s, false)
        chooseWifiOnly(s, true)
        setCrossfadeSeconds(s, 15)
        s.chooseEqPreset("Rock")
        s.setEqBand(1, 5f)
        val again = SettingsStore(ctx)
        assertEquals(listOf("High", "Low"), listOf(again.audioQuality, again.downloadQuality))
        assertEquals(listOf(false, false, true), listOf(again.autoplay, again.volumeNormalization, again.wifiOnly))
        assertEquals(10, again.crossfadeSeconds)
        assertEquals("Custom", again.eqPreset)
        assertEquals(listOf(4f, 5f, -2f, 3f, 4f), again.eqBands)
    }

    @Test
    fun profileThemeAndCharacterAreKeptAcrossRestart() {
        choose(ThemeStore(ctx), true)
        CharacterStore(ctx).choose(Animal.Fox)
        val p = ProfileStore(ctx)
        p.save("  Sam ", " @@sam ")
        p.save(" ", "@")
        p.setPhotoPath("/p.jpg")
        assertTrue(ThemeStore(ctx).isDark)
        assertEquals(Animal.Fox, CharacterStore(ctx).character)
        val again = ProfileStore(ctx)
        assertEquals(listOf("Sam", "@sam", "/p.jpg"), listOf(again.userName, again.userHandle, again.photoPath))
        again.setPhotoPath(null)
        assertNull(ProfileStore(ctx).photoPath)
    }

    @Test
    fun listenTotalIsSeededFromAnOlderHistoryAndGrowsWithRecordedListens() {
        val now = System.currentTimeMillis()
        val old = JSONArray().put(JSONObject().put("songId", "s1").put("startedAtMs", now).put("listenedSeconds", 30))
        prefs.edit().putString("listening_history_v1", old.toString()).commit()
        val history = ListeningHistoryStore(ctx)
        assertEquals(30L, history.listenTotalSeconds)
        history.record(ListenEvent("s2", "t", "a", "al", "", now, 0, false))
        history.record(ListenEvent("s3", "t", "a", "al", "", now, 20, false))
        val again = ListeningHistoryStore(ctx)
        assertEquals(50L, again.listenTotalSeconds)
        assertEquals(listOf("s1", "s3"), again.events.map { it.songId })
    }

    @Test
    fun lastPlayedSongAndPositionSurviveRestart() {
        val song = Song("yt:v", "Title", "Artist", "3:00", 4)
        LastPlayedStoreSaveKt.save(LastPlayedStore(ctx), song, 42_000)
        val last = LastPlayedStore(ctx).lastPlayed!!
        assertEquals(song to 42_000, last.song to last.positionMs)
    }

    @Test
    fun recentSearchesAreNewestFirstOnceRemovableAndDropOldSeedEntries() {
        prefs.edit().putString("recent_searches", "Lo-fi study beats\u001Fjazz").commit()
        val store = RecentSearchStore(ctx)
        assertEquals(listOf("jazz"), store.searches)
        listOf("rock", " jazz ", "  ", "pop").forEach { store.add(it) }
        store.remove("rock")
        assertEquals(listOf("pop", "jazz"), RecentSearchStore(ctx).searches)
    }

    @Test
    fun cacheSizeCountsNestedFilesAndClearingEmptiesTheCacheDirectory() {
        ctx.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        File(ctx.cacheDir, "a").writeBytes(ByteArray(1000))
        File(ctx.cacheDir, "d/e").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(1048))
        assertEquals(2048L, StorageStats.cacheBytes(ctx))
        assertEquals("2 KB", StorageStats.formatBytes(StorageStats.cacheBytes(ctx)))
        assertTrue(StorageStats.clearCache(ctx))
        assertEquals(0L, StorageStats.cacheBytes(ctx))
    }
}
