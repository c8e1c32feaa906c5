/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine.lyrics

import org.json.JSONObject

fun LyricsFetcher.parse(body: JSONObject): List<SyncedLine> = LyricsFetcherParseKt.parse(this, body)
