/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.ui.update

import id.qq.magenta.engine.update.UpdateDownloadProgress

fun updateDownloadProgressText(progress: UpdateDownloadProgress?): String = UpdateDownloadProgressTextKt.updateDownloadProgressText(progress)
