/*
 * Action for an artist result: asks the playback engine to load the artist, then hands onDetail a
 * DeezerArtist page built from its id, name and both picture URLs.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadDeezerArtist
import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.ui.navigation.DetailPage

internal class LoadArtistDetail(
    private val engine: PlaybackEngine,
    private val artist: DeezerArtist,
    private val onDetail: (DetailPage) -> Unit,
) : () -> Unit {
    override fun invoke() {
        engine.loadDeezerArtist(artist)
        onDetail(
            DetailPage.DeezerArtist(
                artist.id, artist.name, artist.pictureUrl, artist.pictureBigUrl,
            ),
        )
    }
}
