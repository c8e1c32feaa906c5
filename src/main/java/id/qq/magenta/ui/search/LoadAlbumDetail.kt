/*
 * Action for an album result: asks the playback engine to load the album, then hands onDetail a
 * DeezerAlbum page built from its id, title, artist and both cover URLs.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadDeezerAlbum
import id.qq.magenta.engine.deezer.DeezerAlbum
import id.qq.magenta.ui.navigation.DetailPage

internal class LoadAlbumDetail(
    private val engine: PlaybackEngine,
    private val album: DeezerAlbum,
    private val onDetail: (DetailPage) -> Unit,
) : () -> Unit {
    override fun invoke() {
        engine.loadDeezerAlbum(album)
        onDetail(
            DetailPage.DeezerAlbum(
                album.id, album.title, album.artist, album.coverUrl, album.coverBigUrl,
            ),
        )
    }
}
