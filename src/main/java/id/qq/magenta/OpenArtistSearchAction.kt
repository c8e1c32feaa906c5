/*
 * Callback that takes an artist name, starts an artist search on the engine, and only then
 * switches the destination to Search.
 */
package id.qq.magenta

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.openArtistSearch
import id.qq.magenta.ui.navigation.MagentaDestination

internal class OpenArtistSearchAction(
    private val engine: PlaybackEngine,
    private val setDestination: (MagentaDestination) -> Unit,
) : (String) -> Unit {
    override fun invoke(name: String) {
        engine.openArtistSearch(name)
        setDestination(MagentaDestination.Search)
    }
}
