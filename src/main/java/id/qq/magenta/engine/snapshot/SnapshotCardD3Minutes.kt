/*
 * Uses the same dot grouping with a spelled-out suffix; seconds are truncated, so 59 s gives "0
 * Minutes".
 */
package id.qq.magenta.engine.snapshot

internal fun formatSnapshotD3Minutes(seconds: Int): String {
    val m = seconds / 60
    return "${m.toString().reversed().chunked(3).joinToString(".").reversed()} Minutes"
}
