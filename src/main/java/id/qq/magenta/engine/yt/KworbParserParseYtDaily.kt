/*
 * Builds KworbSong entries that carry video ids: rows come from tableRows and rowCells, the title
 * cell goes through ytTitleCell, then splitArtistTitle.
 */
package id.qq.magenta.engine.yt

/**
 * API-free YouTube chart extraction from the `youtuberealtime` table
 * (or the whole page when that table is missing).
 *
 * Columns are `[rank, movement, title cell]`; the raw title cell HTML is
 * handed to [ytTitleCell] for the video id and the packed "Artist - Title" text.
 */
fun KworbParser.parseYtDaily(html: String, limit: Int = 20): List<KworbSong> {
    // Without that table, rows from any table on the page are scanned.
    val section = extractTable(html, "youtuberealtime") ?: html
    val out = ArrayList<KworbSong>()
    for (row in tableRows(section)) {
        if (out.size >= limit) break
        val cells = rowCells(row)
        if (cells.size < 3) continue
        // Non-numeric ranks mark header rows.
        val rank = stripTags(cells[0]).toIntOrNull() ?: continue
        val movement = parseMovement(stripTags(cells[1]))
        // A cell without a video link skips the row.
        val (videoId, packed) = ytTitleCell(cells[2]) ?: continue
        val (artist, title) = splitArtistTitle(packed)
        if (title.isEmpty()) continue
        out.add(KworbSong(title, artist, videoId = videoId, rank = rank, movement = movement))
    }
    return out
}
