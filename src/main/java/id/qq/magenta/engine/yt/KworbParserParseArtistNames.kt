/*
 * Collects distinct artist names from each table row's first cell, stopping at limit.
 */
package id.qq.magenta.engine.yt

/**
 * API-free top-artist extraction from a Kworb chart page.
 * Column 0 holds the artist name. Dedup by lowercase preserving order.
 */
fun KworbParser.parseArtistNames(html: String, limit: Int = 20): List<String> {
    val out = ArrayList<String>()
    val seen = HashSet<String>()
    for (row in tableRows(html)) {
        if (out.size >= limit) break
        val cells = rowCells(row)
        val name = stripTags(cells.getOrNull(0) ?: continue)
        if (name.isEmpty()) continue
        // seen.add is false for a repeat, so "Abba" after "ABBA" is dropped and the first spelling
        // wins.
        if (seen.add(name.lowercase())) out.add(name)
    }
    return out
}
