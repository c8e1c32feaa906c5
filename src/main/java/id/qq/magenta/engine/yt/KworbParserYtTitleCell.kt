/*
 * Reads the first video link in a chart cell, taking the id from its href and the text from its
 * anchor.
 */
package id.qq.magenta.engine.yt

/** Pull the YouTube video id + clean title out of a `<td>`. */
fun KworbParser.ytTitleCell(cellHtml: String): Pair<String, String>? {
    val link = Regex("""<a[^>]*href="video/([A-Za-z0-9_-]+)\.html"[^>]*>(.*?)</a>""",
        RegexOption.DOT_MATCHES_ALL).find(cellHtml) ?: return null
    val videoId = link.groupValues[1]
    val title = stripTags(link.groupValues[2])
    if (videoId.isEmpty() || title.isEmpty()) return null
    return videoId to title
}
