/*
 * Scrapes trending artist names from badge divs after a fixed heading, not from a table, deduping
 * them in first-seen order.
 */
package id.qq.magenta.engine.yt

import kotlin.math.min

/**
 * API-free extraction for the **"Top trending artists"** list.
 *
 * Each artist name is wrapped in:
 * ```
 * <div data-flux-badge="data-flux-badge"> ... ARTIST_NAME ... </div>
 * ```
 * Only the 20,000 characters following the "Top trending artists" heading
 * are searched; `#N` rank badges are skipped and names are deduped
 * case-insensitively.
 */
fun KworbParser.parseMusicChartyArtists(html: String, limit: Int = 8): List<String> {
    val anchor = html.indexOf("Top trending artists")
    // No heading means no artists.
    if (anchor < 0) return emptyList()
    // min keeps the window end inside the string when the heading sits near the page end.
    val section = html.substring(anchor, min(html.length, anchor + 20_000))

    val out = ArrayList<String>()
    val seen = HashSet<String>()
    val re = Regex(
        """data-flux-badge="data-flux-badge"[^>]*>\s*([^<]+?)\s*</div>""",
        RegexOption.DOT_MATCHES_ALL,
    )
    for (m in re.findAll(section)) {
        if (out.size >= limit) break
        val raw = unescapeHtml(m.groupValues[1]).trim()
        // Rank badges like "#3" use the same markup, so they are filtered out here.
        if (raw.isEmpty() || raw.matches(Regex("""#\d+"""))) continue
        if (seen.add(raw.lowercase())) out.add(raw)
    }
    return out
}
