/*
 * Reduces a track title to a comparison key by removing credits and packaging that vary between
 * uploads. normalizeTitle lowercases and folds the title, strips a trailing artist segment,
 * rewrites every bracketed group through groupReplacement, strips the artist tail again, cuts dash
 * suffixes and bare featuring clauses, then tokenizes. The artist is normalized once, and the
 * names from artistTailNames decide which segments count as the artist.
 */
package id.qq.magenta.engine.deezer

/**
 * Splits a normalized artist on " and ", so "a and b" yields {"a", "b", "a and b"}, letting a
 * segment naming any one collaborator match.
 */
private fun artistTailNames(artist: String): Set<String> {
    if (artist.isEmpty()) return emptySet()
    val parts = artist.split(" and ").map { it.trim() }.filter { it.isNotEmpty() }
    val out = (parts + artist).toSet()
    return out
}

/**
 * Blank groups, featuring credits, artist names and groups made only of packaging words become a
 * space; any other group keeps its text without the brackets.
 */
private fun groupReplacement(inner: String, artistWhole: String): String {
    val part = inner.lowercase().trim()
    if (part.isEmpty()) return " "
    val first = part.split(Regex("""\s+""")).firstOrNull().orEmpty()
    when (first) {
        "feat", "feat.", "ft", "ft.", "featuring", "with" -> return " "
    }
    if (artistWhole.isNotEmpty()) {
        val innerNorm = normalizeArtist(inner)
        if (artistTailNames(artistWhole).contains(innerNorm)) return " "
    }
    val norm = part.replace(Regex("""[^\p{L}\p{N} ]"""), " ")
    val words = norm.split(Regex("""\s+""")).filter { it.isNotEmpty() }
    if (words.isNotEmpty() && words.all { isPackagingWord(it) }) return " "
    return " $inner "
}

fun normalizeTitle(title: String, artist: String = ""): String {
    var s = title.lowercase()
    s = foldDiacritics(s)
    val artistWhole = normalizeArtist(artist)
    // strip ends with "- Artist" or "(Artist)" segments when Artist matches the uploaded artist.
    s = stripArtistTail(s, artistWhole)
    // Repeats until nothing changes, because a kept group is rewritten as its text, which may
    // still hold an inner bracket to process.
    do {
        val prev = s
        s = Regex("""\(([^)]*)\)""").replace(s) { groupReplacement(it.groupValues[1], artistWhole) }
        s = Regex("""\[([^]]*)\]""").replace(s) { groupReplacement(it.groupValues[1], artistWhole) }
    } while (s != prev)
    // Runs again because dropping groups can expose an artist tail, as in "song - artist (official
    // video)" once the group goes.
    s = stripArtistTail(s, artistWhole)
    // Strip trailing " - Single" / " - Remastered" style tails.
    s = s.replace(
        Regex("""\s+[\-–—]\s+(single|remaster\w*|explicit|clean|deluxe|anniversary|reissue|edition|official|lyric|lyrics|music|audio|video|visualizer|hq|hd|4k).*"""),
        " ",
    )
    // Strip featuring clauses embedded without parens.
    s = s.replace(Regex("""\s+(feat\.?|ft\.?|featuring)\s+.*"""), " ")
    // Drop punctuation, keep letters/digits/spaces.
    s = s.replace(Regex("""[^\p{L}\p{N} ]"""), " ")
    // Collapse whitespace and expand "ver" to "version".
    val tokens = s.split(Regex("""\s+""")).filter { it.isNotEmpty() }.map { if (it == "ver") "version" else it }.toMutableList()
    // Drop trailing packaging words, keeping at least one token.
    while (tokens.size > 1 && isPackagingWord(tokens.last())) {
        tokens.removeAt(tokens.lastIndex)
    }
    return tokens.joinToString(" ")
}

private fun stripArtistTail(s: String, artistWhole: String): String {
    if (artistWhole.isEmpty()) return s
    val names = artistTailNames(artistWhole)
    var out = s
    val dash = Regex("""\s+[\-–—]\s+(.+)$""").find(out)
    if (dash != null) {
        val tail = dash.groupValues[1]
        if (names.contains(normalizeArtist(tail))) {
            return out.substring(0, dash.range.first).trimEnd()
        }
    }
    val paren = Regex("""\s*\(([^)]*)\)\s*$""").find(out)
    if (paren != null && names.contains(normalizeArtist(paren.groupValues[1]))) {
        return out.substring(0, paren.range.first).trimEnd()
    }
    val br = Regex("""\s*\[([^]]*)\]\s*$""").find(out)
    if (br != null && names.contains(normalizeArtist(br.groupValues[1]))) {
        out = out.substring(0, br.range.first).trimEnd()
    }
    return out
}
