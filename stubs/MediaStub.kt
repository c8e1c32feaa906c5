/*
 * Stands for the media hosts: i.ytimg.com (/vi/{videoId}/hqdefault.jpg), the Deezer image CDN
 * (/images/{cover|artist|playlist|misc}/{key}/{w}x{h}-000000-80-0-0.jpg) and the audio stream host that
 * the player answer names (/videoplayback?id={videoId}&itag={140|251}). Images are JPEGs drawn for the
 * item they show; streams are the short tones in stubs/media served with Range. Unknown items get 404.
 */
package stubs

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO

object MediaStub {
    /** The audio formats offered for each track: mime type and file; the track picks one of three tones. */
    val formats = mapOf(140 to ("audio/mp4; codecs=\"mp4a.40.2\"" to "m4a"), 251 to ("audio/webm; codecs=\"opus\"" to "webm"))

    /** Each tone file lasts 10 s; its loudness against the -14 LUFS reference, measured with ffmpeg's ebur128 filter. */
    const val TONE_SECONDS = 10
    private val toneLoudnessDb = listOf(-4.3, 1.9, 6.4)

    fun tone(t: Track) = (t.id % 3).toInt()
    fun loudnessDb(t: Track) = toneLoudnessDb[tone(t)]
    fun audioFile(t: Track, itag: Int) = File(mediaDir, "tone${tone(t) + 1}.${formats.getValue(itag).second}")

    /** The address of an item's square picture (album cover, artist, playlist, genre or radio), [size] pixels wide. */
    fun imageUrl(base: String, type: String, key: String, size: Int) = "$base/images/$type/$key/${size}x$size-000000-80-0-0.jpg"

    /** The stream host's address of a track's audio in the format [itag]. */
    fun streamUrl(base: String, t: Track, itag: Int) = "$base/videoplayback?id=${t.videoId}&itag=$itag"

    private val images = ConcurrentHashMap<String, ByteArray>()

    fun handle(r: Request): Reply {
        val segments = r.path.trim('/').split('/')
        if (segments == listOf("videoplayback")) {
            val t = r.query["id"]?.let(Catalog::trackByVideoId)
            val itag = r.query["itag"]?.toIntOrNull()
            if (t == null || itag !in formats) return textReply("", 404)
            return fileReply(audioFile(t, itag!!), formats.getValue(itag).first.substringBefore(';'), r.header("Range"))
        }
        val size = when {
            segments.size == 3 && segments[0] == "vi" && Catalog.trackByVideoId(segments[1]) != null && segments[2] == "hqdefault.jpg" -> 480 to 360
            segments.size == 4 && segments[0] == "images" && known(segments[1], segments[2]) ->
                Regex("""(\d{1,4})x(\d{1,4})-000000-80-0-0\.jpg""").matchEntire(segments[3])?.destructured?.let { (w, h) -> w.toInt() to h.toInt() }
            else -> null
        } ?: return textReply("", 404)
        return Reply(200, images.getOrPut(r.path) { jpeg(segments[segments.size - 2], size.first, size.second) }, "image/jpeg")
    }

    private fun known(type: String, key: String): Boolean {
        val id = key.drop(if (type == "misc") 1 else 0).toLongOrNull() ?: return false
        return when (type) {
            "cover" -> Catalog.album(id) != null
            "artist" -> Catalog.artist(id) != null
            "playlist" -> Catalog.playlist(id) != null
            "misc" -> if (key[0] == 'g') Catalog.genre(id.toInt()) != null else key[0] == 'r' && Catalog.radio(id) != null
            else -> false
        }
    }

    /** A w×h JPEG: a diagonal blend between two colours taken from the item's key, so each item looks its own. */
    private fun jpeg(key: String, w: Int, h: Int): ByteArray {
        val hash = key.hashCode()
        val a = 0x404040 or (hash and 0xBFBFBF)
        val b = 0xFFFFFF - a
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until h) for (x in 0 until w) {
            val f = (x + y).toDouble() / (w + h)
            val c = (0..2).sumOf { s -> ((a shr 8 * s and 255) * (1 - f) + (b shr 8 * s and 255) * f).toInt() shl 8 * s }
            img.setRGB(x, y, c)
        }
        return ByteArrayOutputStream().also { ImageIO.write(img, "jpg", it) }.toByteArray()
    }
}
