/*
 * Wraps a client descriptor in a new context object, optionally adding the stored visitor data,
 * without changing the descriptor passed in.
 */
package id.qq.magenta.engine.yt

import org.json.JSONException
import org.json.JSONObject

/** Build a youtubei "context" object around a copy of [client].
 *  `withItct` (default true) attaches the stored visitorData. */
@Throws(JSONException::class)
fun YtClient.clientContext(client: JSONObject, withItct: Boolean = true): JSONObject {
    val context = JSONObject()
    // mutate the per-call copy (never the shared object)
    val c = JSONObject(client.toString())
    // When visitorData is null, nothing is added even if withItct is true.
    if (withItct) visitorData?.let { c.put("visitorData", it) }
    context.put("client", c)
    return context
}
