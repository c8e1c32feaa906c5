/*
 * Starts the replacements for the outside hosts on this machine (127.0.0.1, free ports) and points the
 * app's base-URL system properties at them. Also the HTTP plumbing that every stub shares: a request view,
 * replies, JSON building without nulls, hex digests and byte serving with Range.
 */
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

object StubServers {
    /**
     * Starts every stub once per JVM (later calls, also from other Robolectric sandboxes, find the
     * properties already set) and sets magenta.{deezer,yt,lyrics,kworb,musiccharty,ytimg,account,
     * announcements,updates}.base to their base URLs.
     */
    @JvmStatic
    fun start() = synchronized(System.getProperties()) {
        if (System.getProperty("magenta.deezer.base").orEmpty().startsWith("http://127.0.0.1:")) return
        val media = serve(MediaStub::handle)
        val bases = mapOf(
            "ytimg" to media,
            "deezer" to serve(DeezerStub(media)::handle),
            "yt" to serve(YtMusicStub(media)::handle),
            "lyrics" to serve(LrclibStub::handle),
            "kworb" to serve(KworbStub::handle),
            "musiccharty" to serve(MusicChartyStub::handle),
            "account" to serve(AccountStub()::handle),
            "announcements" to serve(AnnouncementsStub::handle),
            "updates" to serve(UpdatesStub::handle),
        )
        // Deezer last: it is the property that marks the stubs as started.
        for ((name, base) in bases.entries.sortedBy { it.key == "deezer" }) System.setProperty("magenta.$name.base", base)
    }

    private fun serve(handler: (Request) -> Reply): String {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val reply = try { handler(Request(ex)) } catch (e: Exception) { textReply(e.toString(), 500) }
            ex.responseHeaders.add("Content-Type", reply.type)
            reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
            ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty() || ex.requestMethod == "HEAD") -1 else reply.body.size.toLong())
            ex.responseBody.use { if (ex.requestMethod != "HEAD") it.write(reply.body) }
        }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-http").apply { isDaemon = true } }
        server.start()
        return "http://127.0.0.1:${server.address.port}"
    }
}

/** One request: method, decoded path, query parameters, headers and body. */
class Request(private val ex: HttpExchange) {
    val method: String = ex.requestMethod
    val path: String = ex.requestURI.path
    val base = "http://127.0.0.1:${ex.localAddress.port}"
    val query: Map<String, String> = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { p -> p.substringBefore('=').let(::decode) to p.substringAfter('=', "").let(::decode) }
    val body: String by lazy { ex.requestBody.readBytes().toString(Charsets.UTF_8) }
    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
}

class Reply(val status: Int, val body: ByteArray, val type: String, val headers: Map<String, String> = emptyMap())

fun jsonReply(body: Any, status: Int = 200) = Reply(status, body.toString().toByteArray(), "application/json; charset=utf-8")

fun htmlReply(body: String, status: Int = 200) = Reply(status, body.toByteArray(), "text/html; charset=utf-8")

fun textReply(body: String, status: Int = 200) = Reply(status, body.toByteArray(), "text/plain")

/** A JSON object of the pairs whose value is not null (the app reads a JSON null as the text "null"). */
fun obj(vararg pairs: Pair<String, Any?>) = JSONObject().apply { for ((k, v) in pairs) if (v != null) put(k, v) }

fun arr(items: Iterable<Any>) = JSONArray().apply { items.forEach { put(it) } }

/** The [algorithm] (MD5, SHA-256) digest of [bytes], in lower-case hex. */
fun hexDigest(algorithm: String, bytes: ByteArray) = MessageDigest.getInstance(algorithm).digest(bytes).joinToString("") { "%02x".format(it) }

fun htmlEscape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

/** stubs/media, found from the working directory or one of its parents. */
val mediaDir: File = generateSequence(File(System.getProperty("user.dir")).absoluteFile) { it.parentFile }
    .map { File(it, "stubs/media") }.first { it.isDirectory }

/** A file's bytes, whole (200) or the one `Range: bytes=a-b` asked for (206, or 416 past the end). */
fun fileReply(file: File, type: String, range: String?): Reply {
    val bytes = file.readBytes()
    val m = range?.let { Regex("""bytes=(\d*)-(\d*)""").matchEntire(it.trim()) }
        ?: return Reply(200, bytes, type, mapOf("Accept-Ranges" to "bytes"))
    val (a, b) = m.destructured
    val from = if (a.isEmpty()) maxOf(0, bytes.size - (b.toIntOrNull() ?: 0)) else a.toInt()
    val to = if (a.isEmpty() || b.isEmpty()) bytes.size - 1 else minOf(b.toInt(), bytes.size - 1)
    if (from >= bytes.size || from > to) return Reply(416, ByteArray(0), type, mapOf("Content-Range" to "bytes */${bytes.size}"))
    return Reply(206, bytes.copyOfRange(from, to + 1), type,
        mapOf("Accept-Ranges" to "bytes", "Content-Range" to "bytes $from-$to/${bytes.size}"))
}
