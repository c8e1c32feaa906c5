/*
 * Private suspend wrapper that passes the context and the nullable download id straight to
 * queryUpdateDownloadProgress.
 */
package id.qq.magenta

import android.content.Context

import id.qq.magenta.engine.update.queryUpdateDownloadProgress

private suspend fun queryDownloadProgress(
    context: Context,
    downloadId: Long?,
) = queryUpdateDownloadProgress(context, downloadId)
