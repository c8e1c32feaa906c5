/*
 * Wraps the app's private preferences file, opened through the application context so the store
 * holds no Activity reference.
 */
package id.qq.magenta.engine.image

import android.content.Context
import android.content.SharedPreferences

class ThumbnailStore(context: Context) {
    companion object {
        const val KEY_RESOLVED = "thumb_resolved_v1"
    }

    internal val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)
}
