/*
 * Reformats a colon-separated duration for the share card by putting spaces around the colons.
 */
package id.qq.magenta.engine.barcode

fun shareCardDurationText(duration: String): String {
    // Spaces out two- or three-part times; anything that doesn't parse is returned unchanged.
    val parts = duration.trim().split(":")
    if (parts.size !in 2..3) return duration
    // The return inside the lambda exits the whole function, so one non-numeric part returns the
    // original string.
    val values = parts.map { it.trim().toIntOrNull() ?: return duration }
    if (values.last() !in 0..59 || values.dropLast(1).any { it < 0 }) return duration
    // For example, "3:05" becomes "3 : 05": every part after the first is padded back to two digits.
    val displayParts = values.mapIndexed { i, v -> if (i == 0) v.toString() else v.toString().padStart(2, '0') }
    return displayParts.joinToString(" : ")
}
