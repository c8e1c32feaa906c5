/*
 * Re-reads the records from preferences, where the download service's own store adds them, then
 * drops those whose file is gone.
 */
package id.qq.magenta.ui.components

fun DownloadStore.refresh() {
    records = load()
    pruneMissing()
}
