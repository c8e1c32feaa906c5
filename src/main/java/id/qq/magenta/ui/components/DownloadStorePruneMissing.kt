/*
 * Filters the records through pruneDeadRecords, checking each one with isDownloadUriAlive against
 * the saver's resolver.
 */
package id.qq.magenta.ui.components

import id.qq.magenta.engine.download.DownloadUriAliveKt.isDownloadUriAlive
import id.qq.magenta.engine.download.DownloadPruneDeadRecordsKt.pruneDeadRecords

// Drops records whose saved file no longer exists and persists the rest if anything was
// removed. Failures are ignored.
fun DownloadStore.pruneMissing() {
    try {
        val alive = pruneDeadRecords(records) { isDownloadUriAlive(songSaver.resolver, it) }
        // When every record survives, the sizes match, so both the state change and the write are
        // skipped.
        if (alive.size != records.size) {
            records = alive
            persist()
        }
    } catch (_: Exception) {}
}
