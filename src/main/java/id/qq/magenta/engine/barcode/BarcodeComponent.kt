/*
 * Holds the bounding box and pixel count of a region, with its size, center and fill density
 * worked out on demand.
 */
package id.qq.magenta.engine.barcode

data class BarcodeComponent(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val pixels: Int,
) {
    val width get() = right - left
    val height get() = bottom - top
    /**
     * A zero-width or zero-height box gives 0 instead of dividing by zero.
     */
    val fillRatio get() = if (width == 0 || height == 0) 0f else pixels / (width.toFloat() * height.toFloat())
    val centerX get() = (left + right) / 2f
    val centerY get() = (top + bottom) / 2f
}
