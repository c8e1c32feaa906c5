/*
 * Sends a web-remix browse request and returns the parsed response untouched, after passing it to
 * refreshVisitorData; null when the post fails.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

/**
 * Raw `browse` request returning the whole response tree, for callers that
 * parse it themselves instead of taking [browseSongs]' song rows.
 */
internal fun YtClient.browseJsonOnIo(browseId: String, params: String?): JSONObject? {
    val body = JSONObject()
    body.put("context", clientContext(YtClient.CLIENT_WEB_REMIX))
    body.put("browseId", browseId)
    if (params != null) body.put("params", params)
    val json = post("browse", body) ?: return null
    refreshVisitorData(json)
    return json
}
