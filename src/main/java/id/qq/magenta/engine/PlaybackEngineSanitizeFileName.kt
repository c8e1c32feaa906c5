/*
 * Replaces each of nine filesystem-unfriendly characters with a hyphen, char by char, so the
 * output length always equals the input length.
 */
package id.qq.magenta.engine

/** Returns a filename-safe version of `name`. Replaces characters that
 * are problematic in filesystems (`: * ? " < > | / \`) with `-`. */
fun PlaybackEngine.sanitizeFileName(name: String): String {
    val bad = charArrayOf(':', '*', '?', '"', '<', '>', '|', '/', '\\')
    return name
        .map { if (it in bad) '-' else it }
        .joinToString("")
}
