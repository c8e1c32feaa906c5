package id.qq.magenta.engine.yt

/**
 * Browses a mood/genre category's feed using [mood].browseId and its params,
 * and parses it down to playlist cards. Returns empty when the feed is
 * unavailable.
 */
suspend fun ChartsClient.fetchMoodPlaylists(mood: ExploreMood): List<ExplorePlaylist> {
    val browseJson = ytClient.browseJson(mood.browseId, mood.params) ?: return emptyList()
    return ExploreParser.INSTANCE.parseBrowsePlaylists(browseJson)
}
