/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.ui.player

fun foldTrianglePoints(foldSize: Float): List<Pair<Float, Float>> = FullPlayerFoldGeometryKt.foldTrianglePoints(foldSize)
fun seekPositionText(seekFraction: Float?, engineDurationMs: Int, realPositionText: String): String =
    FullPlayerSeekPositionTextKt.seekPositionText(seekFraction, engineDurationMs, realPositionText)
