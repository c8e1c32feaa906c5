/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine.account

import android.content.Context
import android.content.SharedPreferences

val ACCOUNT_SYNC_KEYS: Map<String, List<Pair<String, Char>>> get() = AccountSyncKeysKt.getACCOUNT_SYNC_KEYS()
val ACCOUNT_MERGE_KEYS: Set<String> get() = AccountSyncKeysKt.getACCOUNT_MERGE_KEYS()
fun accountErrorMessage(status: Int, body: String): String = AccountErrorMessageKt.accountErrorMessage(status, body)
fun encodeAccountBlob(context: Context, prefs: SharedPreferences, syncKey: String): String = AccountBlobKt.encodeAccountBlob(context, prefs, syncKey)
fun applyAccountBlob(context: Context, prefs: SharedPreferences, syncKey: String, blob: String) = AccountBlobKt.applyAccountBlob(context, prefs, syncKey, blob)
fun mergeAccountBlobs(localBlob: String, remoteBlob: String): String = AccountMergeBlobsKt.mergeAccountBlobs(localBlob, remoteBlob)
fun mergeHistoryJson(arrayA: String?, arrayB: String?): String = AccountMergeHistoryKt.mergeHistoryJson(arrayA, arrayB)
