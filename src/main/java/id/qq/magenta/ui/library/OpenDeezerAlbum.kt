/*
 * Click handler for a saved Deezer album. It gives the engine a DeezerAlbum copied field by field
 * from the saved entry, then navigates to a DeezerAlbum detail page carrying the same id, title,
 * artist and cover URLs. Loading always comes before navigation.
 */
package id.qq.magenta.ui.library

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezer.DeezerAlbum
import id.qq.magenta.engine.loadDeezerAlbum
import id.qq.magenta.ui.components.SavedDeezerAlbum

/** Loads a saved Deezer album into the queue and opens its detail page. */
class OpenDeezerAlbum(
    private val engine: PlaybackEngine,
    private val album: SavedDeezerAlbum,
    private val onDetail: (id.qq.magenta.ui.navigation.DetailPage) -> Unit,
) : () -> Unit {
    override fun invoke() {
        engine.loadDeezerAlbum(
            DeezerAlbum(
                id = album.id,
                title = album.title,
                artist = album.artist,
                coverUrl = album.coverUrl,
                coverBigUrl = album.coverBigUrl,
            ),
        )
        // The page is built from the saved fields again, not from the DeezerAlbum passed to the
        // engine.
        onDetail(
            id.qq.magenta.ui.navigation.DetailPage.DeezerAlbum(
                id = album.id,
                title = album.title,
                artist = album.artist,
                coverUrl = album.coverUrl,
                coverBigUrl = album.coverBigUrl,
            )
        )
    }
}
