/*
 * Returns the id after a yt: prefix, or null if absent or empty.
 */
package id.qq.magenta.engine.image

import id.qq.magenta.data.Song

fun Song.directVideoId(): String? = id.takeIf { it.startsWith("yt:") }?.removePrefix("yt:")?.ifEmpty { null }
