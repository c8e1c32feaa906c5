/*
 * Converts a minutes:seconds label to total seconds, so "3:05" gives 185 and "1:02:03" gives 0.
 */
package id.qq.magenta.engine.yt

/** "m:ss" to seconds; 0 when the text isn't in that form. */
fun parseDurationText(durationText: String): Int {
    val parts = durationText.split(":")
    if (parts.size != 2) return 0
    val m = parts[0].toIntOrNull() ?: return 0
    val s = parts[1].toIntOrNull() ?: return 0
    return m * 60 + s
}
