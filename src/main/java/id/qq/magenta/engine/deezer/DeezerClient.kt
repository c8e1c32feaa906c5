/*
 * Makes HTTP GET calls to the public Deezer API and holds fixed catalog ids: one chart playlist id
 * per country, a list of hits playlist ids, and genre ids with display names. Callers build a
 * path, encode query values with encode, and pass the path to getJson. getJson runs the request on
 * the IO dispatcher and returns the parsed body or null.
 */
package id.qq.magenta.engine.deezer

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Thin Deezer HTTP client with the public chart, hits playlist and genre lists.
 */
class DeezerClient {
  companion object {
    val BASE: String get() = System.getProperty("magenta.deezer.base", "https://api.deezer.com")

    /**
     * The GLOBAL entry has a null playlist id, unlike every country entry.
     */
    val COUNTRY_CHARTS: List<CountryChart> =
      listOf(
        CountryChart("GLOBAL", "Global", null),
        CountryChart("ID", "Indonesia", 1116188761L),
        CountryChart("US", "US", 1313621735L),
        CountryChart("JP", "Japan", 1362508955L),
        CountryChart("KR", "South Korea", 1362510315L),
        CountryChart("SG", "Singapore", 1313620765L),
      )

    val HITS_PLAYLIST_IDS: List<Long> =
      listOf(
        13845427201L,
        15729800801L,
        16056171423L,
        16051121943L,
        16028210963L,
        16025179563L,
        16017232603L,
        16004903023L,
        15977031463L,
        15955723903L,
      )

    val GENRES: List<DeezerGenre> =
      listOf(
        DeezerGenre(132, "Pop"),
        DeezerGenre(116, "Hip-Hop"),
        DeezerGenre(16, "K-Pop"),
        DeezerGenre(152, "Rock"),
        DeezerGenre(165, "R&B"),
        DeezerGenre(106, "Electronic"),
      )
  }

  /**
   * URLEncoder does form encoding, so a space becomes "+" rather than "%20".
   */
  internal fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

  /** GETs [path] relative to [BASE]; null on a non-200 response or any failure. */
  internal suspend fun getJson(path: String): JSONObject? =
    try {
      // The blocking connection and read are moved off the caller's dispatcher.
      withContext(Dispatchers.IO) {
        val url = URL("$BASE$path")
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.setRequestProperty("Accept", "application/json")
        connection.connectTimeout = 10_000
        connection.readTimeout = 10_000
        try {
          if (connection.responseCode != 200) {
            return@withContext null
          }
          val text =
            BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { reader ->
              reader.readText()
            }
          JSONObject(text)
        } finally {
          // The finally block disconnects on every path, including the early null return on a
          // non-200 code.
          connection.disconnect()
        }
      }
    } catch (_: Exception) {
      // Timeouts, bad URLs, read errors and malformed JSON all turn into null, so callers cannot
      // tell these failures apart.
      null
    }
}
