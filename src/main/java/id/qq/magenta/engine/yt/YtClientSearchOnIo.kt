/*
 * Searches with a CLIENT_WEB_REMIX context, retrying the post once on null, then parses the
 * response.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

fun YtClient.searchOnIo(
    query: String,
    includeVisitorData: Boolean = true
): SearchResults {
    val body = JSONObject()
    body.put("context", clientContext(YtClient.CLIENT_WEB_REMIX, withItct = includeVisitorData))
    body.put("query", query)
    val json = retryOnceOnNull(
        attempt = { post("search", body) }
    )
    // If both attempts return null, the result is empty lists rather than null.
    if (json == null) return SearchResults(emptyList(), emptyList(), emptyList())
    refreshVisitorData(json)
    return SearchParser.parseSearch(json)
}
