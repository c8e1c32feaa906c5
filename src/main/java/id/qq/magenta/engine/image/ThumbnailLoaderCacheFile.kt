/*
 * Maps each URL to a stable name in cacheDir: its MD5 hex digest plus .jpg.
 */
package id.qq.magenta.engine.image

import java.io.File
import java.security.MessageDigest

internal fun ThumbnailLoader.cacheFile(url: String): File {
    val hash = MessageDigest.getInstance("MD5")
        .digest(url.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
    return File(cacheDir, "$hash.jpg")
}
