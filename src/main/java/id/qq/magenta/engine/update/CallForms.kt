/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine.update

import android.content.Context
import java.io.File

fun parseUpdateManifest(json: String): UpdateManifest? = UpdateParseManifestKt.parseUpdateManifest(json)
fun isUpdateAvailable(latestVersionCode: Int, installedVersionCode: Int) = UpdateIsNewerKt.isUpdateAvailable(latestVersionCode, installedVersionCode)
fun installedVersionCode(context: Context) = UpdateInstalledVersionCodeKt.installedVersionCode(context)
fun savePendingUpdateDownload(context: Context, downloadId: Long, manifest: UpdateManifest) = UpdatePendingStoreKt.savePendingUpdateDownload(context, downloadId, manifest)
fun loadPendingUpdateDownload(context: Context): PendingUpdateDownload? = UpdatePendingStoreKt.loadPendingUpdateDownload(context)
fun clearPendingUpdateDownload(context: Context) = UpdatePendingStoreKt.clearPendingUpdateDownload(context)
fun downloadedApkFile(manifest: UpdateManifest): File = UpdateDownloadedApkFileKt.downloadedApkFile(manifest)
fun handleCompletedDownload(file: File, expectedMd5: String): UpdateCompletedOutcome = UpdateHandleCompletedDownloadKt.handleCompletedDownload(file, expectedMd5)
fun updateDownloadProgress(status: Int?, downloadedBytes: Long, totalBytes: Long): UpdateDownloadProgress = UpdateDownloadProgressFromStatusKt.updateDownloadProgress(status, downloadedBytes, totalBytes)
