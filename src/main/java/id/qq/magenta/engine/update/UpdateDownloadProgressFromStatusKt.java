package id.qq.magenta.engine.update;

public final class UpdateDownloadProgressFromStatusKt {
    public static final UpdateDownloadProgress updateDownloadProgress(Integer status, long downloadedBytes, long totalBytes) {
        UpdateDownloadProgress updateDownloadProgress = new UpdateDownloadProgress(UpdateDownloadFractionKt.updateDownloadFraction(downloadedBytes, totalBytes), downloadedBytes, totalBytes, status == null || status.intValue() == 8 || status.intValue() == 16, status != null && status.intValue() == 8);
        return updateDownloadProgress;
    }
}
