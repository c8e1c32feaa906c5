package id.qq.magenta.engine.deezer

/** One Deezer genre. */
data class DeezerGenre(val id: Int, val name: String)
