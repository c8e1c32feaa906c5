/*
 * Reduces an artist credit to a comparison key: lowercased, folded, collaboration markers turned
 * into " and ", punctuation removed and spaces collapsed, so "The A feat. B" becomes "a and b".
 */
package id.qq.magenta.engine.deezer

/**
 * Normalize an artist string to its canonical form.
 *
 * Intentionally lossy, same input on both sides produces
 * the same output which is all the caller needs.
 */
fun normalizeArtist(artist: String): String {
    var s = foldDiacritics(artist.lowercase().trim())
    // Remove "- Topic" suffix YT auto-channels: "Artist - Topic".
    s = s.replace(Regex("""\s+-\s+topic$"""), "")
    // Separators and featuring markers become " and ".
    s = s.replace(Regex("""[,;]"""), " ")
    s = s.replace(Regex("""\s*((?<![\p{L}\p{N}])(?:featuring|feat|ft|vs)\.?(?![\p{L}\p{N}])|&|\+)\s*"""), " and ")
    // Needs whitespace on both sides, so a letter x inside a name is untouched.
    s = s.replace(Regex("""\s+x\s+"""), " and ")
    s = s.replace(Regex("""\s+with\s+"""), " and ")
    // Drop punctuation but KEEP letters/digits/spaces.
    s = s.replace(Regex("""[^\p{L}\p{N} ]"""), " ")
    // Collapse whitespace.
    s = s.split(Regex("""\s+""")).filter { it.isNotEmpty() }.joinToString(" ")
    // Drop a leading "the ".
    if (s.startsWith("the ")) s = s.removePrefix("the ")
    return s
}
