/*
 * Holds shared state for InnerTube requests: the endpoint, timeout and header constants, several
 * client-identity JSON objects sent as request context, and a visitorData value read from
 * app-private SharedPreferences when the client is built. Extension functions such as browseJson
 * run on an instance of this class.
 */
package id.qq.magenta.engine.yt

import android.content.Context
import android.content.SharedPreferences

import org.json.JSONObject

/** YouTube Music InnerTube client state: client identities and the persisted visitorData. */
class YtClient(context: Context) {

    companion object {
        const val API_KEY = "YOUR_API_KEY"
        val BASE_URL: String get() = System.getProperty("magenta.yt.base", "https://music.youtube.com") + "/youtubei/v1"
        /**
         * Timeouts are in milliseconds: 10 s to connect, 20 s to read.
         */
        const val CONNECT_TIMEOUT_MS = 10000
        const val HARVEST_VIDEO_ID = "dQw4w9WgXcQ"
        /**
         * Preference key under which visitorData is stored; reading it gives null when nothing was
         * ever saved.
         */
        const val KEY_VISITOR_DATA = "yt_visitor_data"
        const val READ_TIMEOUT_MS = 20000
        const val USER_AGENT =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36"

        /**
         * Each identity is built once in the companion and shared by all instances; all four fix
         * hl to en and gl to US.
         */
        internal val CLIENT_VISIONOS = JSONObject(
            """{"clientName":"VISIONOS","clientVersion":"1.02",""" +
            """"deviceMake":"Apple","deviceModel":"RealityDevice17,1",""" +
            """"osName":"visionOS","osVersion":"26.5.23O471","hl":"en","gl":"US"}""",
        )

        internal val CLIENT_ANDROID = JSONObject(
            """{"clientName":"ANDROID","clientVersion":"20.10.38","androidSdkVersion":30,"hl":"en","gl":"US"}""",
        )

        internal val CLIENT_WEB_REMIX = JSONObject(
            """{"clientName":"WEB_REMIX","clientVersion":"1.20261206.14.00","hl":"en","gl":"US"}""",
        )

        internal val CLIENT_WEB = JSONObject(
            """{"clientName":"WEB","clientVersion":"2.20261206.00.00","hl":"en","gl":"US"}""",
        )
    }

    /**
     * Uses the application context, so the Context passed in is not kept; magenta_prefs is opened
     * in private mode.
     */
    internal val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    /** visitorData, restored from [prefs]. */
    internal var visitorData: String? =
        prefs.getString(KEY_VISITOR_DATA, null)
}
