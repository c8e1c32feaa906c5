/*
 * Pairs a system download id with the update manifest being downloaded.
 */
package id.qq.magenta.engine.update

data class PendingUpdateDownload(
    val downloadId: Long,
    val manifest: UpdateManifest,
)
