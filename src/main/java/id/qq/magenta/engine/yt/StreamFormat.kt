package id.qq.magenta.engine.yt

/** One selectable stream format. */
data class StreamFormat(
    val itag: Int,
    val mimeType: String,
    val url: String,
    val bitrate: Int,
)
