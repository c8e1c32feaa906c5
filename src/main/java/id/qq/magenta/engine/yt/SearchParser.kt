/*
 * Groups the search-parsing extension functions with the row type they return and a shared
 * duration pattern.
 */
package id.qq.magenta.engine.yt

object SearchParser {

    /** A search result row, classified as song, artist or album. */
    internal sealed interface ParsedRow {
        data class Song(val track: YtTrack) : ParsedRow
        data class Artist(val artist: YtArtist) : ParsedRow
        data class Album(val album: YtAlbum) : ParsedRow
    }

    /**
     * Unanchored, so it matches "3:45" alone and also the "1:02" inside "1:02:03".
     */
    internal val DURATION_REGEX = Regex("""\d+:\d+""")
}
