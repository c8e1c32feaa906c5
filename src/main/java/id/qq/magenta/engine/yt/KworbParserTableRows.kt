/*
 * Splits HTML into row contents; DOT_MATCHES_ALL lets a row span multiple lines.
 */
package id.qq.magenta.engine.yt

/** Inner HTML of every `<tr>` in [html], in document order. */
fun KworbParser.tableRows(html: String): List<String> {
    return Regex("""<tr[^>]*>(.*?)</tr>""", RegexOption.DOT_MATCHES_ALL)
        .findAll(html).map { it.groupValues[1] }.toList()
}
