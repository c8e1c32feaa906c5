package id.qq.magenta.engine.home

import id.qq.magenta.data.Song
import id.qq.magenta.engine.deezer.DeezerArtist

/**
 * One personalised Home section: a top artist, its related artists,
 * and a Track Radio list of songs.
 */
data class PersonalisedSection(
    val artistName: String,
    val relatedArtists: List<DeezerArtist>,
    val songs: List<Song>,
)
