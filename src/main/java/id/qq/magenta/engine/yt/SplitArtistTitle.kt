/*
 * Splits display text into an artist and title pair.
 */
package id.qq.magenta.engine.yt

/** Split "Artist - Title" on its first " - "; without one, the whole text is the title. */
fun splitArtistTitle(text: String): Pair<String, String> {
    val t = text.trim()
    val sep = t.indexOf(" - ")
    // The separator must sit after index 0, so "- x" or " - x" stays whole as the title with an
    // empty artist.
    return if (sep > 0) t.substring(0, sep).trim() to t.substring(sep + 3).trim() else "" to t
}
