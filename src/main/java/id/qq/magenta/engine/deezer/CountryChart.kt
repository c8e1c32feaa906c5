/*
 * Holds a chart's country code and label; playlistId is nullable, so a country may have no
 * playlist.
 */
package id.qq.magenta.engine.deezer

data class CountryChart(
    val code: String,
    val label: String,
    val playlistId: Long?,
)
