/*
 * Reads the remixer credited in a track title, such as "Song (X Remix)" or "Song - X Remix",
 * normalized with no spaces so that it compares like artistListMembers; "" when the title names
 * none.
 */
package id.qq.magenta.engine.deezer

private val REMIX_CREDIT = Regex("""(?:[(\[]|\s[\-–—])\s*([^()\[\]]+?)\s+(?:remix|rework|bootleg|flip)\b""", RegexOption.IGNORE_CASE)

fun remixerName(title: String): String {
    val credit = REMIX_CREDIT.find(title) ?: return ""
    return normalizeArtist(credit.groupValues[1]).replace(" ", "")
}
