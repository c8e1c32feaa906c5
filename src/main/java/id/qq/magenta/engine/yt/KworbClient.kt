/*
 * Shared constants for the chart fetchers, with no state. Source, language and country keys choose
 * a URL, and the row caps are passed to KworbParser. Each fetcher builds its URL, calls get, then
 * parses the page.
 */
package id.qq.magenta.engine.yt

/**
 * Chart sources, limits and request settings; the fetchers are extension functions in the
 * KworbClient*.kt files of this package.
 */
class KworbClient {

    companion object {
        val KWORB: String get() = System.getProperty("magenta.kworb.base", "https://kworb.net")
        val MUSICCHARTY: String get() = System.getProperty("magenta.musiccharty.base", "https://musiccharty.com")
        const val USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 " +
            "(KHTML, like Gecko) Chrome/120.0 Safari/537.36"

        /**
         * These values are compared by string in the fetchers, and fetchYtDaily matches the LANG_
         * values as literals, so renaming one here would not reach that match.
         */
        const val SOURCE_SPOTIFY = "spotify"
        const val SOURCE_ITUNES = "itunes"
        const val LANG_SPANISH = "spanish"
        const val LANG_ENGLISH = "english"
        const val LANG_ASIAN = "asian"
        const val LANG_OTHER = "other"
        const val COUNTRY_GLOBAL = "global"
        const val COUNTRY_GB = "gb"

        const val MAX_ALL_TIME_ARTISTS = 20
        const val MAX_CHART_ROWS = 20
        const val MAX_TOP_TRACKS_ROWS = 10
        const val MAX_WEEKLY_ARTISTS = 8

        const val CONNECT_TIMEOUT_MS = 10_000
        const val READ_TIMEOUT_MS = 20_000
    }
}
