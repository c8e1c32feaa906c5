/*
 * Opens the app-private "magenta_prefs" SharedPreferences through the application context and
 * names the keys that chart data is stored under.
 */
package id.qq.magenta.engine.yt

import android.content.Context

class ChartsStore(context: Context) {
    internal val prefs = context.applicationContext
        .getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    companion object {
        const val KEY_SNAPSHOT = "charts_snapshot_v1"
        const val KEY_TOP_TRACKS  = "kworb_toptracks"
        const val KEY_FEATURED    = "kworb_featured"
    }
}
