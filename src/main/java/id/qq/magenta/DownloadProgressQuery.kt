/*
 * Suspend wrapper that passes the context and the download id straight to
 * queryUpdateDownloadProgress.
 */
package id.qq.magenta

import android.content.Context

import id.qq.magenta.engine.update.queryUpdateDownloadProgress

internal suspend fun fetchUpdateDownloadProgress(
    context: Context,
    downloadId: Long,
) = queryUpdateDownloadProgress(context, downloadId)
