/*
 * Stands for account-api.example: POST /register and /login ({"npm","password"} -> {"token"}), POST /logout
 * and GET/PUT /sync with a Bearer token. Accounts, tokens and each account's synced keys ({value,
 * updated_at}, upserted per key) live as long as the stub runs. Errors are {"error":code} with the codes the
 * app maps: invalid (400), weak_password (400), not_allowlisted (403), already_registered (409),
 * invalid_credentials (401) and unauthorized (401).
 */
package stubs

import java.util.UUID
import org.json.JSONObject

class AccountStub {
    /** The NPMs allowed to register. */
    val allowList = setOf("2306123450", "2306123451", "2306123452", "2106701234")

    private val passwords = HashMap<String, String>()
    private val tokens = HashMap<String, String>()
    private val synced = HashMap<String, JSONObject>()

    @Synchronized
    fun handle(r: Request): Reply {
        val route = "${r.method} ${r.path}"
        if (route == "POST /register" || route == "POST /login") return auth(route == "POST /register", r.body)
        val token = r.header("Authorization")?.removePrefix("Bearer ")
        val npm = token?.let(tokens::get) ?: return error(401, "unauthorized")
        val data = synced.getOrPut(npm) { JSONObject() }
        return when (route) {
            "POST /logout" -> { tokens.remove(token); Reply(204, ByteArray(0), "application/json") }
            "GET /sync" -> jsonReply(obj("data" to data))
            else -> { // PUT /sync
                val items = try { JSONObject(r.body).getJSONObject("items") } catch (e: Exception) { return error(400, "invalid") }
                val keys = items.keys().asSequence().toList()
                if (keys.any { k -> items.optJSONObject(k)?.let { it.opt("value") !is String || it.opt("updated_at") !is Number } != false }) {
                    return error(400, "invalid")
                }
                for (k in keys) data.put(k, obj("value" to items.getJSONObject(k).getString("value"), "updated_at" to items.getJSONObject(k).getLong("updated_at")))
                jsonReply(obj("ok" to true))
            }
        }
    }

    private fun auth(register: Boolean, body: String): Reply {
        val json = try { JSONObject(body) } catch (e: Exception) { null }
        val npm = json?.opt("npm") as? String
        val password = json?.opt("password") as? String
        if (npm == null || password == null || npm.isEmpty() || !npm.all { it in '0'..'9' }) return error(400, "invalid")
        if (register) {
            if (npm !in allowList) return error(403, "not_allowlisted")
            if (!strong(password)) return error(400, "weak_password")
            if (npm in passwords) return error(409, "already_registered")
            passwords[npm] = hash(password)
        } else if (passwords[npm] != hash(password)) {
            return error(401, "invalid_credentials")
        }
        val token = UUID.randomUUID().toString()
        tokens[token] = npm
        return jsonReply(obj("token" to token), if (register) 201 else 200)
    }

    /** 10-12 characters of A-Z a-z 0-9 # . - _ @ only, with at least one of each class. */
    private fun strong(p: String) = p.length in 10..12 && p.all { it.isLetterOrDigit() && it.code < 128 || it in "#.-_@" } &&
        p.any { it in 'A'..'Z' } && p.any { it in 'a'..'z' } && p.any { it in '0'..'9' } && p.any { it in "#.-_@" }

    private fun hash(p: String) = hexDigest("SHA-256", p.toByteArray())

    private fun error(status: Int, code: String) = jsonReply(obj("error" to code), status)
}
