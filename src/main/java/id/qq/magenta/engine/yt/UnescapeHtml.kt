/*
 * Decodes the HTML character references in scraped chart text: the common named entities and
 * numeric ones (&#N; and &#xH;, turned into text by codeToString). Unknown or invalid references
 * are left as they are.
 */
package id.qq.magenta.engine.yt

private val HTML_ENTITY = Regex("""&(#[xX][0-9a-fA-F]+|#\d+|[a-zA-Z]+);""")

private val NAMED_ENTITIES = mapOf(
    "amp" to "&", "lt" to "<", "gt" to ">", "quot" to "\"", "apos" to "'", "nbsp" to " ",
)

fun unescapeHtml(text: String): String = HTML_ENTITY.replace(text) { m ->
    val ref = m.groupValues[1]
    val decoded = when {
        ref.startsWith("#x") || ref.startsWith("#X") -> ref.drop(2).toIntOrNull(16)?.let { CodeToStringKt.codeToString(it) }
        ref.startsWith("#") -> ref.drop(1).toIntOrNull()?.let { CodeToStringKt.codeToString(it) }
        else -> NAMED_ENTITIES[ref]
    }
    decoded ?: m.value
}
