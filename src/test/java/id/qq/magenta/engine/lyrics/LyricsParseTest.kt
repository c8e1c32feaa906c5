/*
 * Feeds lyrics bodies straight to LyricsFetcher's parse, which turns synced lyrics into timed
 * lines and falls back to plain text lines timed -1.
 */
package id.qq.magenta.engine.lyrics

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** Lyrics server bodies as LyricsFetcher reads them into timed lines. */
class LyricsParseTest {
    private fun parse(json: String) = LyricsFetcherParseKt.parse(LyricsFetcher(), JSONObject(json))

    @Test
    fun syncedLinesTakeTenthsHundredthsAndMillisecondsInOrder() {
        // [00:01.5] is 1500 ms, [01:02.05] is 62 s plus 50 ms = 62050, and [00:03.1234] keeps
        // three digits, giving 3123. The empty line and the untagged text are dropped, and plain
        // lyrics are ignored while synced lines exist.
        val body = JSONObject().put("syncedLyrics", "[00:01.5] One\n[01:02.05] Two\n[00:03.1234]Three\n[00:04.00]\nnot a line").put("plainLyrics", "plain")
        assertEquals(listOf(SyncedLine(1500, "One"), SyncedLine(62050, "Two"), SyncedLine(3123, "Three")),
            LyricsFetcherParseKt.parse(LyricsFetcher(), body))
    }

    @Test
    fun plainLyricsAreTheFallbackAndNullFieldsGiveNoLines() {
        // Synced text with no valid tag falls back to plain lyrics, split into trimmed lines with
        // blank lines skipped.
        assertEquals(listOf(SyncedLine(-1, "first"), SyncedLine(-1, "second")),
            parse("""{"syncedLyrics":"[bad]","plainLyrics":"  first \n\n second"}"""))
        // Null synced and plain fields give an empty list.
        assertEquals(emptyList<SyncedLine>(), parse("""{"instrumental":true,"syncedLyrics":null,"plainLyrics":null}"""))
    }
}
