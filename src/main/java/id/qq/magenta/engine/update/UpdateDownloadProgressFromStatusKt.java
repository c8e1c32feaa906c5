/*
 * Builds an UpdateDownloadProgress from a DownloadManager status and byte counts, marking it
 * finished on success, on failure or when the status is missing.
 */
package id.qq.magenta.engine.update;

import android.app.DownloadManager;

public final class UpdateDownloadProgressFromStatusKt {
    public static final UpdateDownloadProgress updateDownloadProgress(Integer status, long downloadedBytes, long totalBytes) {
        // The fourth argument is true for a null, successful or failed status, and the fifth only
        // for success, so a running download gives false and false.
        UpdateDownloadProgress updateDownloadProgress = new UpdateDownloadProgress(UpdateDownloadFractionKt.updateDownloadFraction(downloadedBytes, totalBytes), downloadedBytes, totalBytes, status == null || status.intValue() == DownloadManager.STATUS_SUCCESSFUL || status.intValue() == DownloadManager.STATUS_FAILED, status != null && status.intValue() == DownloadManager.STATUS_SUCCESSFUL);
        return updateDownloadProgress;
    }
}
