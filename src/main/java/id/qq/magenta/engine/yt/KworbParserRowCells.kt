/*
 * Splits a row's HTML into cell contents; lazy matching ends each cell at its first </td>.
 */
package id.qq.magenta.engine.yt

/** `<td>` cell inner-HTML for a single row, in order. */
fun KworbParser.rowCells(rowHtml: String): List<String> {
    return Regex("""<td[^>]*>(.*?)</td>""", RegexOption.DOT_MATCHES_ALL)
        .findAll(rowHtml).map { it.groupValues[1] }.toList()
}
