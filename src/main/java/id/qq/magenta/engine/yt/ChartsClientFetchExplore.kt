package id.qq.magenta.engine.yt

suspend fun ChartsClient.fetchExplore(excludeIds: Set<String>): Pair<List<YtPlaylist>, List<YtAlbum>>? {
    val browseJson = ytClient.browseJson(ChartsClient.EXPLORE_BROWSE_ID) ?: return null
    return ExploreParser.parseExplore(browseJson, excludeIds)
}
