/*
 * Keeps the signed-in account's identifier and session token in private SharedPreferences and
 * exposes Compose-observable state (npm, syncing, lastSyncedAt, statusError, busy) for the UI.
 * register and login post credentials on a background coroutine scope, store the returned token
 * and trimmed identifier, then start a sync. logout clears the credentials and the per-key sync
 * bookkeeping but leaves local data in place. syncNow runs runAccountSync, which reads these prefs
 * and writes statusError and lastSyncedAt back into this object.
 */
package id.qq.magenta.engine.account

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class AccountStore(
    context: Context,
    internal val stores: AccountStores,
) {
    internal val appContext: Context = context.applicationContext
    internal val prefs: SharedPreferences = appContext.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)
    /**
     * SupervisorJob keeps one failing coroutine, such as a sync that throws, from cancelling the
     * scope, so later auth calls and the periodic loop's siblings still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Restored from prefs so the login survives restarts; the setter is internal so runAccountSync
     * can also change it.
     */
    var npm: String? by mutableStateOf(prefs.getString(KEY_NPM, null))
        internal set
    /**
     * Both the identifier and the token must be present, so a half-cleared state counts as logged
     * out.
     */
    val loggedIn: Boolean get() = npm != null && token() != null
    var syncing: Boolean by mutableStateOf(false)
        internal set
    var lastSyncedAt: Long by mutableStateOf(prefs.getLong(KEY_LAST_SYNC, 0L))
        internal set
    var statusError: String? by mutableStateOf(null)
        internal set
    var busy: Boolean by mutableStateOf(false)
        internal set

    /**
     * The periodic loop runs for the life of this object, so an account that logs in later is
     * synced every minute too.
     */
    init {
        // Sync right away, then every minute while logged in.
        scope.launch {
            syncNow()
            while (true) {
                delay(60_000L)
                // Rechecked on every tick, so after logout the loop keeps waking but stops
                // syncing.
                if (loggedIn) syncNow()
            }
        }
    }

    internal fun token(): String? = prefs.getString(KEY_TOKEN, null)

    fun register(npmInput: String, password: String, onError: (String) -> Unit) =
        auth("/register", npmInput, password, onError)

    fun login(npmInput: String, password: String, onError: (String) -> Unit) =
        auth("/login", npmInput, password, onError)

    private fun auth(path: String, npmInput: String, password: String, onError: (String) -> Unit) {
        // A second call while a request is in flight returns at once without calling onError.
        if (busy) return
        busy = true
        scope.launch {
            val body = JSONObject().put("npm", npmInput.trim()).put("password", password).toString()
            val r = accountHttp("POST", path, json = body)
            busy = false
            when {
                r == null -> onError("No connection. Check your internet and try again.")
                r.code !in 200..299 -> onError(accountErrorMessage(r.code, r.body))
                else -> {
                    // An unparseable body becomes an empty object, which lands in the
                    // missing-token error branch below.
                    val data = try { JSONObject(r.body) } catch (e: Exception) { JSONObject() }
                    val t = data.optString("token", "")
                    if (t.isEmpty()) {
                        onError("Server error. Try again later.")
                    } else {
                        prefs.edit().putString(KEY_TOKEN, t)
                            .putString(KEY_NPM, npmInput.trim()).apply()
                        npm = npmInput.trim()
                        statusError = null
                        // Called only after the token is stored and npm is set, because syncNow's
                        // loggedIn guard reads both.
                        syncNow()
                    }
                }
            }
        }
    }

    fun logout() {
        // The token is read before it is removed so the server logout request can still
        // authenticate.
        val t = token()
        prefs.edit().remove(KEY_TOKEN).remove(KEY_NPM).apply()
        // Drop the sync bookkeeping along with the account.
        val editor = prefs.edit()
        for (key in ACCOUNT_SYNC_KEYS.keys) {
            editor.remove("sync_hash_$key").remove("sync_ts_$key")
        }
        editor.remove(KEY_LAST_SYNC).apply()
        npm = null
        lastSyncedAt = 0L
        statusError = null
        // Local data on this device stays untouched on logout.
        if (t != null) scope.launch { accountHttp("POST", "/logout", t) }
    }

    fun syncNow() {
        // An overlapping call is dropped rather than queued, and the caller is not told.
        synchronized(this) {
            if (!loggedIn || syncing) return
            syncing = true
        }
        scope.launch {
            try {
                runAccountSync(this@AccountStore)
            } finally {
                syncing = false
            }
        }
    }

    companion object {
        const val KEY_LAST_SYNC = "account_last_sync"
        const val KEY_NPM = "account_npm"
        const val KEY_TOKEN = "account_token"
    }
}
