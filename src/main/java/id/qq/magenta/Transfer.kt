/*
 * The snapshot popup's cover lookup: a song id to the cover URL its cards draw, from the engine's
 * Deezer covers (CoverUrlResolver: big, else regular), else the given fallbacks in order.
 */
package id.qq.magenta

import id.qq.magenta.engine.PlaybackEngine

internal fun transfer(engine: PlaybackEngine, songId: String, fallback: String?, lastFallback: String?): String? =
    CoverUrlResolver(engine)(songId) ?: fallback ?: lastFallback
