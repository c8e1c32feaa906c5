package id.qq.magenta.engine.yt

// Returns at most [limit] new releases; empty when the feed is unavailable.
suspend fun ChartsClient.fetchReleases(limit: Int = 10): List<YtAlbum> {
    val browseJson = ytClient.browseJson(ChartsClient.RELEASES_BROWSE_ID) ?: return emptyList()
    return ChartsParser.INSTANCE.parseNewReleases(browseJson).take(limit)
}
