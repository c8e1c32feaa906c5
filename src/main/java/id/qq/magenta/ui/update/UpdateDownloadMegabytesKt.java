/*
 * Formats bytes as megabytes with one truncated decimal and a comma, e.g. 1572864 gives "1,5 MB".
 */
package id.qq.magenta.ui.update;

public final class UpdateDownloadMegabytesKt {
    public static final String updateDownloadMegabytes(long bytes) {
        long bytesPerMegabyte = 1048576;
        return (bytes / bytesPerMegabyte) + "," + (((bytes % bytesPerMegabyte) * 10) / bytesPerMegabyte) + " MB";
    }
}
