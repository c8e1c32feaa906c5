/*
 * Posts a body holding the given client context and videoId to "player" and returns the response,
 * or null.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

fun YtClient.postPlayer(client: JSONObject, videoId: String): JSONObject? {
    val body = JSONObject()
    body.put("context", clientContext(client = client))
    body.put("videoId", videoId)
    val json = post("player", body)
    if (json != null) {
        refreshVisitorData(json)
    }
    return json
}
