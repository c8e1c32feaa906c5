/*
 * Serializes each record with toJson, joins the results with newlines and stores the text under
 * KEY_RECORDS, written asynchronously by apply.
 */
package id.qq.magenta.ui.components

import id.qq.magenta.engine.download.DownloadEntryToJsonKt.toJson

// Saves the records to SharedPreferences as one JSON entry per line; failures are ignored.
fun DownloadStore.persist() {
    try {
        val json = records.joinToString("\n") { toJson(it) }
        prefs.edit().putString(DownloadStore.KEY_RECORDS, json).apply()
    } catch (_: Exception) {}
}
