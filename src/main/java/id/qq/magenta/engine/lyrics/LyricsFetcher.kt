/*
 * Holds the timeouts and the synced-line pattern that the fetch extension functions read. The
 * class keeps no state of its own.
 */
package id.qq.magenta.engine.lyrics

/**
 * Fetches **time-synced** (LRC) lyrics for a track from LRCLIB
 * (`https://lrclib.net/api/get`).
 *
 * Implementation: pure `java.net.HttpURLConnection`. The network call runs on
 * `Dispatchers.IO` and any failure (no internet, unknown track, malformed
 * JSON, timeout) returns an empty list.
 */
class LyricsFetcher {
    companion object {
        const val CONNECT_TIMEOUT_MS = 8000
        const val READ_TIMEOUT_MS = 12000
        val BASE_URL: String get() = System.getProperty("magenta.lyrics.base", "https://lrclib.net")

        /** One LRC line: `[mm:ss.xx] text`. */
        internal val SYNCED_LINE_REGEX = Regex("""\[(\d+):(\d+)(?:\.(\d+))?\]\s*(.*)""")
    }
}
