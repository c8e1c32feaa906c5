/*
 * Remembers which YouTube Music video each Deezer song was matched to, in private SharedPreferences; resolvedFor and
 * saveResolved read and write its entries.
 */
package id.qq.magenta.engine.deezer

import android.content.Context
import android.content.SharedPreferences

class DeezerResolveStore(context: Context) {
    internal val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)
}
