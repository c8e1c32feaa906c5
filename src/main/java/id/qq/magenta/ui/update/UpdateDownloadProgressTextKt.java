/*
 * Turns an UpdateDownloadProgress into a status line for the update screen, with byte counts
 * formatted by updateDownloadMegabytes.
 */
package id.qq.magenta.ui.update;

import id.qq.magenta.engine.update.UpdateDownloadProgress;

public final class UpdateDownloadProgressTextKt {
    public static final String updateDownloadProgressText(UpdateDownloadProgress updateDownloadProgress) {
        if (updateDownloadProgress == null) {
            return "Preparing download…";
        }
        Float fraction = updateDownloadProgress.getFraction();
        // With a fraction the percentage is truncated, e.g. 0.379 gives "37% • …"; without one
        // only the downloaded amount is shown.
        if (fraction != null) {
            return ((int) (fraction.floatValue() * 100.0f)) + "% • " + UpdateDownloadMegabytesKt.updateDownloadMegabytes(updateDownloadProgress.getDownloadedBytes()) + " of " + UpdateDownloadMegabytesKt.updateDownloadMegabytes(updateDownloadProgress.getTotalBytes());
        }
        return UpdateDownloadMegabytesKt.updateDownloadMegabytes(updateDownloadProgress.getDownloadedBytes()) + " downloaded";
    }
}
