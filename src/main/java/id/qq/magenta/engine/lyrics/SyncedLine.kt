package id.qq.magenta.engine.lyrics

/** One time-synced lyric line. [timeMs] is the start time of the line. */
data class SyncedLine(val timeMs: Long, val text: String)
