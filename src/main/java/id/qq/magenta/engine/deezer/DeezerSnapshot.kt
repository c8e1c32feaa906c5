package id.qq.magenta.engine.deezer

/** Deezer home content: albums, artists, editorial albums and hit playlists. */
data class DeezerSnapshot(
    val albums: List<DeezerAlbum>,
    val artists: List<DeezerArtist>,
    val editorial: List<DeezerAlbum>,
    val hits: List<DeezerPlaylist>,
)
