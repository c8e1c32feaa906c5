/*
 * Fetches and parses the explore feed; returns null when browsing yields no JSON.
 */
package id.qq.magenta.engine.yt

suspend fun ChartsClient.fetchExplore(excludeIds: Set<String>): ExploreData? {
    val browseJson = ytClient.browseJson(ChartsClient.EXPLORE_BROWSE_ID) ?: return null
    return ExploreParser.INSTANCE.parseExplore(browseJson, excludeIds)
}
