/*
 * Disposable effect result that, when its effect leaves composition, first saves the engine's
 * last-played state and then finalizes the listening session.
 */
package id.qq.magenta

import androidx.compose.runtime.DisposableEffectResult

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.finalizeListenSession
import id.qq.magenta.engine.saveLastPlayed

class EngineDisposeEffect(
    private val engine: PlaybackEngine,
) : DisposableEffectResult {
    override fun dispose() {
        engine.saveLastPlayed()
        // The false flag is passed straight to finalizeListenSession.
        engine.finalizeListenSession(false)
    }
}
