/*
 * Locates one table by its id attribute so row parsing can be scoped to it.
 */
package id.qq.magenta.engine.yt

/** Inner HTML of the first `<table id="…">`. */
fun KworbParser.extractTable(html: String, id: String): String? {
    val re = Regex("""<table[^>]*id="$id"[^>]*>(.*?)</table>""", RegexOption.DOT_MATCHES_ALL)
    return re.find(html)?.groupValues?.get(1)
}
