/*
 * Builds the same browse body as browseJsonOnIo, posts it and passes the response to
 * refreshVisitorData, then reduces the response to song rows with SearchParser.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

/**
 * Browse a music page and return its song rows. [browseId] is the YouTube
 * browse id; [params] an optional browse param. Empty when the request fails.
 */
internal fun YtClient.browseSongsOnIo(browseId: String, params: String?): List<YtTrack> {
    val body = JSONObject()
    body.put("context", clientContext(YtClient.CLIENT_WEB_REMIX))
    body.put("browseId", browseId)
    if (params != null) body.put("params", params)

    // A failed post yields an empty list here rather than null.
    val json = post("browse", body) ?: return emptyList()
    refreshVisitorData(json)
    return SearchParser.parseSongRows(json)
}
