package id.qq.magenta.engine.yt

/**
 * Browses the explore and new-releases feeds through [YtClient].
 */
class ChartsClient(internal val ytClient: YtClient) {

    companion object {
        const val EXPLORE_BROWSE_ID = "FEmusic_explore"
        const val RELEASES_BROWSE_ID = "FEmusic_new_releases_albums"
    }

}
