/*
 * Turns chart table rows into KworbSong entries without video ids, keeping rank and movement and
 * stopping at limit.
 */
package id.qq.magenta.engine.yt

/**
 * API-free extraction of rows with columns `[rank, movement, "Artist - Title"]`.
 *
 * The third cell packs artist and title into one string, split by
 * [splitArtistTitle]. Rows without a numeric rank (header rows and the like)
 * are skipped.
 */
fun KworbParser.parseArtistTitleList(html: String, limit: Int = 20): List<KworbSong> {
    val out = ArrayList<KworbSong>()
    for (row in tableRows(html)) {
        if (out.size >= limit) break
        val cells = rowCells(row)
        // Rows with fewer than three cells can't hold rank, movement and name.
        if (cells.size < 3) continue
        val rank = stripTags(cells[0]).toIntOrNull() ?: continue
        val movement = parseMovement(stripTags(cells[1]))
        val packed = stripTags(cells[2]) // "Artist – Title"
        val (artist, title) = splitArtistTitle(packed)
        // Rows whose packed text yields no title are dropped; an empty artist is kept.
        if (title.isEmpty()) continue
        out.add(KworbSong(title, artist, videoId = null, rank = rank, movement = movement))
    }
    return out
}
