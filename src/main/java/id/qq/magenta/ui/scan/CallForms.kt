/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.ui.scan

import android.media.Image

fun scanFrameToGray(image: Image, rotationDegrees: Int): ScanGrayFrame = ScanFrameGrayKt.scanFrameToGray(image, rotationDegrees)
