/*
 * Gives whole minutes with a dot every three digits, so 75000 s becomes "1.250 MIN".
 */
package id.qq.magenta.engine.snapshot

internal fun formatSnapshotD2Minutes(seconds: Int): String =
    "${(seconds / 60).toString().reversed().chunked(3).joinToString(".").reversed()} MIN"
