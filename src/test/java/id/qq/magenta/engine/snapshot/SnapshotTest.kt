/*
 * Checks computeSnapshot's listening totals and top lists for three periods against a fixed
 * history and a fixed now. Each snapshot design, rendered with the app's fonts and logo, must
 * produce a distinct card for played data and for data with no play.
 */
package id.qq.magenta.engine.snapshot

import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.ListenEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SnapshotTest {
    private val day = 86_400_000L
    /**
     * Now is 400 days after time zero, so even the 70-day-old events keep positive timestamps.
     */
    private val now = 400 * day

    /**
     * Builds an event whose title is the song prefixed with T-, timed the given number of days
     * before now.
     */
    private fun ev(song: String, artist: String, album: String, daysAgo: Int, seconds: Int, finished: Boolean = false) =
        ListenEvent(song, "T-$song", artist, album, "", now - daysAgo * day, seconds, finished)

    private val history = listOf(
        ev("A", "X", "AX", 3, 200, finished = true),
        ev("A", "X", "AX", 5, 180),
        ev("B", " Y ", "BY", 10, 240),
        ev("C", "X", "CX", 2, 20), // a short listen: counts in the total, not as a play
        ev("B", "Y", "BY", 1, 10, finished = true),
        ev("D", "Z", "DZ", 60, 300),
        ev("D", "Z", "DZ", 70, 300),
    )

    @Test
    fun totalsAndTopListsForEachPeriod() {
        fun row(p: SnapshotPeriod) = computeSnapshot(history, p, now).let { d ->
            listOf(d.totalSeconds, d.totalPlays, d.topSongs.map { it.songId to it.plays }, d.topArtists.map { it.name }, d.topAlbum?.name)
        }
        // Seven days keeps the events 3, 5, 2 and 1 days old: 200 + 180 + 20 + 10 = 410 s. The
        // finished 10 s listen of B counts as a play where the unfinished 20 s listen of C does
        // not, giving 3 plays.
        assertEquals(listOf(410, 3, listOf("A" to 2, "B" to 1), listOf("X", "Y"), "AX"), row(SnapshotPeriod.SEVEN_DAYS))
        // Adding B at 10 days gives 650 s and 4 plays.
        assertEquals(listOf(650, 4, listOf("A" to 2, "B" to 2), listOf("X", "Y"), "AX"), row(SnapshotPeriod.THIRTY_DAYS))
        // All time adds D's two 300 s listens, giving 1250 s and 6 plays. At 2 plays each, D has
        // 600 s, A 380 and B 250.
        assertEquals(listOf(1250, 6, listOf("D" to 2, "A" to 2, "B" to 2), listOf("Z", "X", "Y"), "DZ"), row(SnapshotPeriod.ALL_TIME))
    }

    @Test
    fun eachDesignDrawsItsOwnCardOfTheDataAlsoWithNoTopSong() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val fonts = loadSnapshotCardFonts(context)
        val logo = loadSnapshotLogoBitmap(context)
        // Three blank 64 by 64 covers.
        val covers = List(3) { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888) }
        val played = computeSnapshot(history, SnapshotPeriod.ALL_TIME, now)
        // Only a short listen, so no plays and no top song.
        val noPlay = computeSnapshot(listOf(ev("C", "X", "CX", 2, 20)), SnapshotPeriod.SEVEN_DAYS, now)
        val cards = listOf(played, noPlay).flatMap { data ->
            SnapshotCardDesign.entries.map { renderSnapshotCardDesign(data, null, Animal.Fox, it, covers, logo, fonts) }
        }
        // Every pair of cards, across designs and both data sets, must differ pixel for pixel.
        for ((i, card) in cards.withIndex()) for (other in cards.drop(i + 1)) assertFalse(card.sameAs(other))
    }
}
