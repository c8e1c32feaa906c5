/*
 * Click action that asks the engine to load more tracks for a Deezer artist page. Taps are ignored
 * while an expansion is already running.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.expandDeezerArtistTracks
import id.qq.magenta.ui.navigation.DetailPage

internal class ArtistExpandClick(
    private val engine: PlaybackEngine,
    private val page: DetailPage,
) : () -> Unit {
    override fun invoke() {
        if (engine.deezerDetailArtistExpanding) return
        // This cast throws ClassCastException for any other page kind, so only a DeezerArtist page
        // may be passed in.
        val deezerPage = page as DetailPage.DeezerArtist
        engine.expandDeezerArtistTracks(deezerPage.id, deezerPage.name)
    }
}
