/*
 * Computes a file's MD5 for checking a download, yielding null instead of throwing when the file
 * cannot be read.
 */
package id.qq.magenta.engine.update

import java.io.File
import java.security.MessageDigest

/** Streams the file through MessageDigest and returns a lowercase-hex MD5 string. */
fun md5OfFile(file: File): String? {
    return try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8 * 1024)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        // Each of the 16 digest bytes becomes two hex digits, giving a 32-character string.
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (_: Exception) {
        null
    }
}
