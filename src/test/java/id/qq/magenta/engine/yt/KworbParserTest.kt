/*
 * Feeds hand-written chart HTML to KworbParser.INSTANCE and checks the songs and artist names it
 * extracts. Each parse method takes the page text and a count limit. The expected lists show what
 * is skipped: rows outside the target table, rows with no video link, header rows and repeats that
 * differ only in case. HTML entities must come back decoded.
 */
package id.qq.magenta.engine.yt

import org.junit.Assert.assertEquals
import org.junit.Test

/** The kworb and musiccharty pages as the chart fetchers parse them. */
class KworbParserTest {
    private val parser = KworbParser.INSTANCE

    @Test
    fun chartTablesGiveRankMovementVideoAndUnescapedArtistAndTitle() {
        // Only the table with id youtuberealtime is read, so the row in the first table never
        // appears.
        val ytDaily = """
            <table><tr><td>1</td><td>+1</td><td><a href="video/outside.html">Other - Table</a></td></tr></table>
            <table class="sortable" id="youtuberealtime"><tr><th>Pos</th><th>P+</th><th>Title</th></tr>
            <tr><td>1</td><td>=</td><td><div><a class="v" href="video/abc_DEF-1.html">Simon &amp; Garfunkel - The Boxer</a></div></td></tr>
            <tr><td>2</td><td>-3</td><td><a href="video/xyz.html">Beyonc&#xE9; - Halo</a></td></tr>
            <tr><td>3</td><td>NEW</td><td>no link</td></tr>
            <tr><td>4</td><td>+2</td><td><a href="video/q1.html">Don&#39;t Stop</a></td></tr></table>"""
        // The "=" movement reads as 0 and "+2" as 2, and the NEW row without a link is dropped. A
        // title with no " - " gives an empty artist.
        assertEquals(listOf(KworbSong("The Boxer", "Simon & Garfunkel", "abc_DEF-1", 1, 0), KworbSong("Halo", "Beyoncé", "xyz", 2, -3),
            KworbSong("Don't Stop", "", "q1", 4, 2)), parser.parseYtDaily(ytDaily, 20))

        val apple = "<tr><th>#</th></tr><tr><td>1</td><td>+2</td><td>Doja Cat - Paint The Town Red</td></tr><tr><td>-</td><td>=</td><td>A - B</td></tr>" +
            "<tr><td>2</td><td>=</td><td>Tate McRae - greedy</td></tr>"
        // The limit of 1 keeps only the first data row, and these rows carry no link, so videoId
        // is null.
        assertEquals(listOf(KworbSong("Paint The Town Red", "Doja Cat", null, 1, 2)), parser.parseArtistTitleList(apple, 1))
    }

    @Test
    fun artistListsAreDedupedCaseInsensitivelyAndSkipRankBadges() {
        val totals = "<tr><th>Artist</th></tr><tr><td><a href=\"x\">Taylor Swift</a></td><td>1</td></tr><tr><td>TAYLOR SWIFT</td></tr><tr><td>Bad&nbsp;Bunny</td></tr>"
        // The header row is skipped, the upper-case repeat of Taylor Swift is dropped, and &nbsp;
        // becomes a plain space.
        assertEquals(listOf("Taylor Swift", "Bad Bunny"), parser.parseArtistNames(totals, 20))

        val charty = """<div data-flux-badge="data-flux-badge">Before</div><h2>Top trending artists</h2>
            <div data-flux-badge="data-flux-badge" class="b">#1</div><div data-flux-badge="data-flux-badge">  Rosé &amp; Bruno  </div>
            <div data-flux-badge="data-flux-badge">ROSÉ &amp; BRUNO</div><div data-flux-badge="data-flux-badge">Tyla</div>"""
        // Only badges after the "Top trending artists" heading count, so "Before" is ignored. The
        // "#1" rank badge is skipped, the padding is trimmed, and the upper-case repeat is
        // dropped.
        assertEquals(listOf("Rosé & Bruno", "Tyla"), parser.parseMusicChartyArtists(charty, 8))
    }
}
