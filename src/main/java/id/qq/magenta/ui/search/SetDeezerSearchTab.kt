/*
 * Zero-argument callback that writes a fixed tab index into the engine's search-tab property each
 * time it is invoked.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.engine.PlaybackEngine

internal class SetDeezerSearchTab(
    private val engine: PlaybackEngine,
    private val tabIndex: Int,
) : () -> Unit {
    override fun invoke() {
        engine.deezerSearchTab = tabIndex
    }
}
