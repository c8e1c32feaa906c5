/*
 * Fetches lyrics through LyricsFetcher from StubServers. A known song asked with 188 s gives four
 * timed lines, the first two checked exactly. The same title and artist asked with 240 s give
 * none, so the duration takes part in the match.
 */
package id.qq.magenta.engine.lyrics

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServers

@RunWith(AndroidJUnit4::class)
class LyricsFetchTest {
    @Test
    fun syncedLyricsOfACatalogSongAndNoneForAnUnknownOne() = runBlocking {
        StubServers.start()
        val lines = LyricsFetcher().fetch("Neon Seoul", "Kai", 188)
        assertEquals(listOf(SyncedLine(400, "Neon lights in Seoul"), SyncedLine(1600, "Running through the rain")), lines.take(2))
        assertEquals(4, lines.size)
        assertEquals(emptyList<SyncedLine>(), LyricsFetcher().fetch("Neon Seoul", "Kai", 240))
    }
}
