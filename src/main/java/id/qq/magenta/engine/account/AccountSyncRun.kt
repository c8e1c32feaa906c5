/*
 * Runs one two-way sync pass between this device and the server for every key in
 * ACCOUNT_SYNC_KEYS. It fetches the remote map, then for each key chooses to adopt the server
 * value, upload the local one, or merge both. The choice uses the hash and timestamp recorded at
 * the last successful pass. Uploads go out in one batched PUT, and only after it succeeds are the
 * new hashes, timestamps and lastSyncedAt saved. Local changes are applied during the pass, so the
 * stores are reloaded even when the upload fails.
 */
package id.qq.magenta.engine.account

import id.qq.magenta.ui.components.reloadAccountStores
import java.security.MessageDigest
import org.json.JSONObject

/**
 * These key names must match the ones logout removes, or a new account would inherit stale
 * bookkeeping.
 */
private fun markSynced(store: AccountStore, key: String, hash: String, ts: Long) {
    store.prefs.edit()
        .putString("sync_hash_$key", hash)
        .putLong("sync_ts_$key", ts)
        .apply()
}

/**
 * Each item has the same value/updated_at shape that is read back from the server's response.
 */
private fun queueUpload(items: JSONObject, key: String, blob: String, ts: Long) {
    items.put(key, JSONObject().put("value", blob).put("updated_at", ts))
}

@Suppress("CyclomaticComplexMethod", "LongMethod")
fun runAccountSync(store: AccountStore) {
    // Without a token the pass returns silently and leaves statusError unchanged.
    val token = store.token() ?: return
    val prefs = store.prefs
    val response = accountHttp("GET", "/sync", token)
    when {
        response == null -> {
            store.statusError = "Offline. Will retry automatically."
            return
        }
        response.code == 401 -> {
            // logout runs before the message is set, because logout clears statusError.
            store.logout()
            store.statusError = "Session expired. Log in again."
            return
        }
        response.code !in 200..299 -> {
            store.statusError = accountErrorMessage(response.code, response.body)
            return
        }
    }

    // A malformed body or a missing data field yields an empty map, so every key takes the
    // not-on-server branch and its local value is uploaded.
    val remote = try { JSONObject(response.body).optJSONObject("data") ?: JSONObject() } catch (e: Exception) { JSONObject() }

    val now = System.currentTimeMillis()
    val upload = JSONObject()
    // Defer all sync-metadata writes until the whole pass succeeds, so a failed
    // upload leaves every key's state untouched.
    val pending = ArrayList<Triple<String, String, Long>>() // key, hash, ts
    var localChanged = false

    for (key in ACCOUNT_SYNC_KEYS.keys) {
        val localBlob = encodeAccountBlob(store.appContext, prefs, key)
        val localHash = sha256(localBlob)
        val lastHash = prefs.getString("sync_hash_$key", null)
        val lastTs = prefs.getLong("sync_ts_$key", 0L)

        val obj = remote.optJSONObject(key)
        val remoteBlob = obj?.optString("value", "") ?: ""
        val remoteTs = obj?.optLong("updated_at", 0L) ?: 0L
        // A key that was never synced has no lastHash and never counts as changed; the first-sync
        // branches handle it instead.
        val localChangedSinceSync = lastHash != null && lastHash != localHash

        when {
            obj == null -> {
                // key not on the server yet: push the local value, stamped after the last sync
                val ts = maxOf(now, lastTs + 1)
                queueUpload(upload, key, localBlob, ts)
                pending.add(Triple(key, localHash, ts))
            }
            // These two keys are merged on every pass, whatever the bookkeeping says; if the merge
            // equals the server copy, nothing is uploaded and the server timestamp is recorded.
            key == "history" || key == "listen_total" -> {
                val merged = mergeAccountBlobs(localBlob, remoteBlob)
                if (merged != localBlob) {
                    applyAccountBlob(store.appContext, prefs, key, merged)
                    localChanged = true
                }
                if (merged != remoteBlob) {
                    val ts = maxOf(now, remoteTs + 1)
                    queueUpload(upload, key, merged, ts)
                    pending.add(Triple(key, sha256(merged), ts))
                } else {
                    pending.add(Triple(key, sha256(merged), remoteTs))
                }
            }
            lastHash == null && key in ACCOUNT_MERGE_KEYS -> {
                // first sync of this key on this device while the server already has it:
                // union both sides instead of picking just one
                val merged = mergeAccountBlobs(localBlob, remoteBlob)
                if (merged != localBlob) {
                    applyAccountBlob(store.appContext, prefs, key, merged)
                    localChanged = true
                }
                val ts = if (merged != remoteBlob) maxOf(now, remoteTs + 1) else remoteTs
                if (merged != remoteBlob) {
                    queueUpload(upload, key, merged, ts)
                }
                pending.add(Triple(key, sha256(merged), ts))
            }
            lastHash == null -> {
                // first sync of this key on this device — the server is the source of truth for non-mergeable keys
                if (remoteBlob != localBlob) {
                    applyAccountBlob(store.appContext, prefs, key, remoteBlob)
                    localChanged = true
                }
                pending.add(Triple(key, sha256(remoteBlob), remoteTs))
            }
            // Local edits win only when the server has not moved since the last pass; for example,
            // with lastTs and remoteTs both 5000 and a changed hash, the key is uploaded stamped
            // max(now, 5001).
            localChangedSinceSync && remoteTs <= lastTs -> {
                val ts = maxOf(now, lastTs + 1)
                queueUpload(upload, key, localBlob, ts)
                pending.add(Triple(key, localHash, ts))
            }
            // If the server is newer, its value replaces the local one, even when this device also
            // edited the key.
            remoteTs > lastTs -> {
                if (remoteBlob != localBlob) {
                    applyAccountBlob(store.appContext, prefs, key, remoteBlob)
                    localChanged = true
                }
                pending.add(Triple(key, sha256(remoteBlob), remoteTs))
            }
            else -> pending.add(Triple(key, localHash, lastTs))
        }
    }

    // The PUT is skipped when every key is already in agreement.
    if (upload.length() > 0) {
        val bodyJson = JSONObject().put("items", upload).toString()
        val putResponse = accountHttp("PUT", "/sync", token, bodyJson)
        if (putResponse == null || putResponse.code !in 200..299) {
            store.statusError = "Offline. Will retry automatically."
            // The bookkeeping stays unsaved, so the next pass judges these keys against the
            // previous hashes and timestamps.
            if (localChanged) reloadAccountStores(store.stores)
            return
        }
    }

    for ((key, hash, ts) in pending) markSynced(store, key, hash, ts)
    if (localChanged) reloadAccountStores(store.stores)
    // This is the time taken at the start of the pass, not when it finished.
    store.lastSyncedAt = now
    prefs.edit().putLong(AccountStore.KEY_LAST_SYNC, now).apply()
    store.statusError = null
}

private fun sha256(s: String): String {
    val d = MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
    // The result is lowercase hex, 64 characters long, and is compared to stored hashes, so
    // changing this format would make every key look locally changed.
    return d.joinToString("") { b -> "%02x".format(b) }
}
