/*
 * Pairs a Song with a delta that may be null and a trend that defaults to zero when omitted.
 */
package id.qq.magenta.data

data class ChartEntry(
    val song: Song,
    val delta: Int?,
    val trend: Int = 0,
)
