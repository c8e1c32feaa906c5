/*
 * Unit tests, with no Android runtime, for pickBestDeezerHit and for the artist helpers.
 * pickBestDeezerHit scores YouTube hits against a Deezer track and returns the best hit paired
 * with its score, or null. The helpers are artistMatches, primaryArtist and normalizeArtist.
 */
package id.qq.magenta.engine.deezer

import id.qq.magenta.engine.yt.YtTrack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** How a Deezer track picks its YouTube Music version among search hits. */
class DeezerMatchTest {
    /**
     * Only title, artist and seconds vary between tracks; the other fields are fixed fillers.
     */
    private fun dz(title: String, artist: String, sec: Int) = DeezerTrack(1, title, artist, 0, "", 0, sec, 0, "", previewUrl = "")
    private fun yt(id: String, title: String, artist: String, sec: Int) = YtTrack(id, title, artist, sec, "")

    @Test
    fun theCreditedArtistsClosestTitleWinsWithTheDurationAsTieBreak() {
        val senorita = dz("Señorita", "Shawn Mendes & Camila Cabello", 191)
        // The cover has the exact title and length but another artist. The video has the artist
        // but an extended title and is 14 s longer. The hit without the accent, crediting both
        // artists and 1 s off, wins with 1.05.
        val best = pickBestDeezerHit(senorita, listOf(yt("cover", "Señorita", "Karaoke Band", 191),
            yt("mv", "Señorita (Official Music Video)", "Shawn Mendes", 205), yt("atv", "Senorita", "Shawn Mendes, Camila Cabello", 190)))
        assertEquals("atv" to 1.05, best!!.first.videoId to best.second)

        val remix = dz("Dance Monkey (Tiësto Remix)", "Tones And I", 200)
        // The upload whose title keeps the remix tag is chosen over the original-titled upload by
        // the credited artist.
        assertEquals("r", pickBestDeezerHit(remix, listOf(yt("o", "Dance Monkey", "Tones and I", 210), yt("r", "Dance Monkey (Tiesto Remix)", "Tiësto", 200)))!!.first.videoId)
        // "A, B" credits A first, as "A feat. C" does.
        assertTrue(artistMatches("Shawn Mendes, Camila Cabello", "Shawn Mendes feat. Justin Bieber"))
    }

    @Test
    fun anotherSongOfTheArtistStaysBelowTheMatchThreshold() {
        val best = pickBestDeezerHit(dz("Señorita", "Shawn Mendes", 191), listOf(yt("x", "Treat You Better", "Shawn Mendes", 187)))
        // A different song by the same artist is either not returned or scores below
        // DEEZER_MATCH_THRESHOLD.
        assertTrue(best == null || best.second < DEEZER_MATCH_THRESHOLD)
        // Same title and length by another artist gives null, not a low score.
        assertEquals(null, pickBestDeezerHit(dz("Halo", "Beyoncé", 261), listOf(yt("y", "Halo", "Someone Else", 261))))
    }

    @Test
    fun collaborationMarkersAreWholeWords() {
        // The "ft" in "Swift" marks no collaboration, and "featuring" is one marker like "feat.".
        assertEquals("taylor swift", primaryArtist("Taylor Swift"))
        // Both spellings of the marker normalise to the same string.
        assertEquals(normalizeArtist("Sia feat. Sean Paul"), normalizeArtist("Sia featuring Sean Paul"))
    }
}
