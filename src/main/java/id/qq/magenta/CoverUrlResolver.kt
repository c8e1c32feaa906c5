/*
 * Resolves a song id to a cover URL, trying the big cover first and then the regular one; the
 * result is null only if both return null.
 */
package id.qq.magenta

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezerBigCoverUrl
import id.qq.magenta.engine.deezerCoverUrl

internal class CoverUrlResolver(
    private val engine: PlaybackEngine,
) : (String) -> String? {
    override fun invoke(songId: String): String? = engine.deezerBigCoverUrl(songId) ?: engine.deezerCoverUrl(songId)
}
