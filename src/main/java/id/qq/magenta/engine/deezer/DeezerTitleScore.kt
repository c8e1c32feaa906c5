/*
 * Rates two normalized titles from 0.0 to 1.0, taking the highest of a similarity score, a
 * shared-character-prefix ratio and a shared-leading-word ratio.
 */
package id.qq.magenta.engine.deezer

private fun commonPrefixLength(a: String, b: String): Int {
    var i = 0
    while (i < minOf(a.length, b.length) && a[i] == b[i]) i++
    return i
}

/**
 * Fuzzy title-match score in 0.0..1.0 between a Deezer title and a candidate
 * title, both normalized against [artist].
 */
fun titleScore(deezerTitle: String, candidateTitle: String, artist: String = ""): Double {
    val query = normalizeTitle(deezerTitle, artist)
    val candidate = normalizeTitle(candidateTitle, artist)
    // An empty normalized title scores 0.0, which also keeps maxLen below from being zero.
    if (query.isEmpty() || candidate.isEmpty()) return 0.0
    if (query == candidate) return 1.0

    val sim = similarityScore(query, candidate)
    val maxLen = maxOf(query.length, candidate.length)
    // For example, normalized "love song" and "love songs" share 9 of 10 characters, giving 0.9.
    val charPrefix = commonPrefixLength(query, candidate).toDouble() / maxLen
    val wa = query.split(" ")
    val wb = candidate.split(" ")
    var words = 0
    while (words < minOf(wa.size, wb.size) && wa[words] == wb[words]) words++
    val maxWords = maxOf(wa.size, wb.size)
    // For example, "a b c" and "a b d" match two of three leading words, giving about 0.67.
    val wordPrefix = words.toDouble() / maxWords

    // Best of the three: a strong shared prefix must not be masked by a long
    // remaining edit tail.
    return maxOf(sim, charPrefix, wordPrefix)
}
