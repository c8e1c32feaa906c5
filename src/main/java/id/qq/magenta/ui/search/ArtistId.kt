/*
 * Maps a Deezer artist to its id, returned as Any.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.engine.deezer.DeezerArtist

private object ArtistId : (DeezerArtist) -> Any {
    override fun invoke(artist: DeezerArtist): Any = artist.id
}
