package id.qq.magenta.engine.yt

/** Songs, artists and albums found by a search. */
data class SearchResults(
    val songs: List<YtTrack>,
    val artists: List<YtArtist>,
    val albums: List<YtAlbum>,
)
