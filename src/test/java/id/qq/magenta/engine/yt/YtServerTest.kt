/*
 * Runs YtClient, KworbClient and ChartsClient against the servers that StubServers.start() brings
 * up before each test, with runBlocking around the calls. The first test follows the player's
 * client chain. It covers the client a video first plays through, how a visitorData saved by a
 * harvest changes that for a new YtClient, and what playerAfter gives for each client in turn. The
 * second checks the counts and first entries of each chart page, the releases and the moods'
 * playlists.
 */
package id.qq.magenta.engine.yt

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServers

/** The player client chain and the chart fetches against the YouTube Music, kworb and musiccharty stand-ins. */
@RunWith(AndroidJUnit4::class)
class YtServerTest {
    @Before fun start() = StubServers.start()

    @Test
    fun playerLogsInThroughAHarvestThenContinuesTheChainAfterAClient() = runBlocking {
        val client = YtClient(ApplicationProvider.getApplicationContext())
        val first = client.player("mgTrack2101")!!
        // The first call ends on "VISIONOS-retry", the name after the harvest, with the title and
        // the 188 s duration from the served reply.
        assertEquals(listOf("VISIONOS-retry", "Neon Seoul", 188), listOf(first.client, first.title, first.durationSeconds))
        assertEquals(setOf(140, 251), first.formats.map { it.itag }.toSet())
        // The harvested visitorData is kept, so a new client passes VISIONOS at once.
        assertEquals("VISIONOS", YtClient(ApplicationProvider.getApplicationContext()).player("mgTrack2101")!!.client)
        // playerAfter moves to the next client in the chain: VISIONOS-retry, then ANDROID,
        // WEB_REMIX and WEB, and nothing comes after WEB.
        assertEquals(listOf("ANDROID", "WEB_REMIX", "WEB", null),
            listOf("VISIONOS-retry", "ANDROID", "WEB_REMIX", "WEB").map { client.playerAfter("mgTrack2101", it)?.client })
        // No client in the chain plays an unknown video, so player gives null.
        assertNull(client.player("mgTrackUnknown"))
    }

    @Test
    fun chartPagesGiveDailySongsArtistsMoodsAndReleases() = runBlocking {
        val kworb = KworbClient()
        val daily = kworb.fetchYtDaily("all")
        assertEquals(20, daily.size)
        assertEquals(listOf(Triple("Satellite", "Luna", "mgTrack2081"), Triple("Coastal Calm", "Lume & Tide", "mgTrack2011")),
            daily.take(2).map { Triple(it.title, it.artist, it.videoId) })
        // The "asian" page holds only these two artists, possibly across several rows, hence the
        // set.
        assertEquals(setOf("Kai", "Sakura Drive"), kworb.fetchYtDaily("asian").map { it.artist }.toSet())
        assertEquals(10, kworb.fetchAppleWorldwide().size)
        assertEquals(listOf("Luna", "Lume & Tide", "Kai", "Sol Rojo", "Arunika"), kworb.fetchWeeklyArtists("id"))
        assertEquals(8, kworb.fetchWeeklyArtists("global").size)
        // An unknown country code gives an empty list, not an exception.
        assertEquals(emptyList<String>(), kworb.fetchWeeklyArtists("zz"))
        assertEquals(12, kworb.fetchAllTimeArtists("youtube_music").size)

        val charts = ChartsClient(YtClient(ApplicationProvider.getApplicationContext()))
        val releases = charts.fetchReleases()
        assertEquals(10 to "Hujan", releases.size to releases.first().title)
        val moods = charts.fetchExplore(emptySet())!!.moods
        // Playlists come back in the order served for the first mood.
        assertEquals(listOf("Chill Vibes", "Rainy Day Mix", "Evening Chill"), charts.fetchMoodPlaylists(moods.first()).map { it.title })
    }
}
