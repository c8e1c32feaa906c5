/*
 * Opens the private "magenta_prefs" preferences file and names the key that holds the snapshot.
 */
package id.qq.magenta.engine.deezer

import android.content.Context
import android.content.SharedPreferences

/** Gives access to the app's SharedPreferences, where the Deezer snapshot is kept. */
class DeezerSnapshotStore(context: Context) {
    /**
     * The application context keeps this store from holding an Activity.
     */
    internal val prefs: SharedPreferences = context.applicationContext
        .getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

    companion object {
        const val KEY_SNAPSHOT = "deezer_snapshot_v1"
    }
}
