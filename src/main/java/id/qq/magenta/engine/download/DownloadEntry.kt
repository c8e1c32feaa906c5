/*
 * Holds the metadata of one saved download, with key constants whose strings match the property
 * names.
 */
package id.qq.magenta.engine.download

data class DownloadEntry(
    val videoId: String,
    val title: String,
    val artist: String,
    val uri: String,
    val bytes: Long,
    val quality: String,
    val durationText: String,
) {
    /**
     * Each key's value is spelled exactly like the property it names, for example KEY_BYTES is
     * "bytes".
     */
    companion object {
        const val KEY_VIDEO_ID = "videoId"
        const val KEY_TITLE = "title"
        const val KEY_ARTIST = "artist"
        const val KEY_URI = "uri"
        const val KEY_BYTES = "bytes"
        const val KEY_QUALITY = "quality"
        const val KEY_DURATION_TEXT = "durationText"
    }
}
