package id.qq.magenta.engine.update

/**
 * A point-in-time view of an update download.
 *
 * [fraction] may be `null`.
 */
data class UpdateDownloadProgress(
    val fraction: Float?,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val finished: Boolean,
    val successful: Boolean = false,
)
