/*
 * Runs DeezerClient's suspend calls against StubServers, started before each test. The calls cover
 * chart, editorial, country, radio and genre lists, paged search, and lookups by id. It then
 * checks resolveDeezerTrack, which finds a Deezer track's YouTube Music version through YtClient
 * or gives an empty result.
 */
package id.qq.magenta.engine.deezer

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.engine.yt.YtClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubs.StubServers

/** DeezerClient against the Deezer stand-in, as PlaybackEngine calls it, and the Deezer-to-YouTube matcher. */
@RunWith(AndroidJUnit4::class)
class DeezerClientTest {
    private val client = DeezerClient()

    @Before fun start() = StubServers.start()

    @Test
    fun homeAndDiscoverListsAndTheCountryChartByRank() = runBlocking {
        // Only the set of titles is compared, so the order in which chart albums come back does
        // not matter.
        val albums = client.chartAlbums(5)
        assertEquals(setOf("Satellite", "Golden Hour", "Neon Seoul", "Verano Eterno", "Hujan"), albums.map { it.title }.toSet())
        assertEquals(DeezerClient.HITS_PLAYLIST_IDS, client.hitsPlaylists().map { it.id })
        assertEquals("Hujan", client.editorialSelection(10).first().title)
        // filter keeps COUNTRY_CHARTS' own order, so the destructuring relies on GLOBAL being
        // listed before ID.
        val (global, indonesia) = DeezerClient.COUNTRY_CHARTS.filter { it.code in setOf("GLOBAL", "ID") }.map { client.countryTracks(it, 50) }
        // The GLOBAL country chart equals the plain chart call with the same limit.
        assertEquals(client.chartTracks(50), global)
        // The country's playlist lists its tracks by artist; the chart is by rank.
        assertEquals(indonesia.map { it.rank }.sortedDescending(), indonesia.map { it.rank })
        assertEquals("Arunika", indonesia.first { it.title == "Hujan" }.artist)
        // A radio listed under two genres is kept once.
        assertEquals((301L..306L).toList(), client.radioGenres().map { it.id })
        assertEquals(DeezerClient.GENRES.map { it.name }, client.genres().map { it.name })
    }

    @Test
    fun searchPagesWithLimitAndIndexAndUnknownIdsGiveNothing() = runBlocking {
        val first = client.searchTracks("pop", 5, 0)
        // Two pages of 5 at index 0 and 5 join to the page of 10, so the index is a track offset.
        assertEquals(client.searchTracks("pop", 10, 0), first + client.searchTracks("pop", 5, 5))
        assertEquals("Coastal Calm", client.searchTracks("coastal calm").single().title)
        assertEquals("Neon Seoul" to "Kai", client.trackById(2101)!!.let { it.title to it.artist })
        // An unknown id gives null.
        assertNull(client.trackById(999))
        // Id 1 gives empty lists rather than an error.
        assertTrue(client.playlistTracks(1L).isEmpty() && client.albumTracks(1L).isEmpty())
    }

    @Test
    fun aDeezerTrackIsMatchedToItsYouTubeMusicVersionOrRefused() = runBlocking {
        val yt = YtClient(ApplicationProvider.getApplicationContext())
        val dz = client.trackById(2101)!!
        val match = resolveDeezerTrack(dz, yt)
        // The YouTube title comes back as title, em dash, artist.
        assertEquals("mgTrack2101" to "Neon Seoul — Kai", match.track?.videoId to match.ytTitle)
        // With no fitting hit the result has a null track and an empty title, compared as a whole
        // value.
        assertEquals(DeezerResolveResult(null, ""), resolveDeezerTrack(dz.copy(title = "Blinding Lights", artist = "The Weeknd"), yt))
    }
}
