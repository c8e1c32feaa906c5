/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them. The parsers
 * take the element of a data array as it comes, so an element that is not an object parses to
 * null and is skipped.
 */
package id.qq.magenta.engine.deezer

import id.qq.magenta.data.Song
import org.json.JSONObject

fun parseDeezerAlbum(obj: JSONObject?): DeezerAlbum? = obj?.let { DeezerTrackParseKt.parseDeezerAlbum(it) }
fun parseDeezerArtist(obj: JSONObject?): DeezerArtist? = obj?.let { DeezerTrackParseKt.parseDeezerArtist(it) }
fun parseDeezerPlaylist(obj: JSONObject?): DeezerPlaylist? = obj?.let { DeezerTrackParseKt.parseDeezerPlaylist(it) }
fun parseDeezerTrack(obj: JSONObject?): DeezerTrack? = obj?.let { DeezerTrackParseKt.parseDeezerTrack(it) }
fun isPackagingWord(token: String): Boolean = DeezerVersionWordsKt.isPackagingWord(token)
fun DeezerTrack.toSong(): Song = DeezerTrackToSongKt.toSong(this)
fun DeezerSnapshotStore.save(snapshot: DeezerSnapshot) = DeezerSnapshotStoreSaveKt.save(this, snapshot)
fun DeezerResolveStore.resolvedFor(dzSongId: String): Pair<String, String?>? = DeezerResolveStoreLoadKt.resolvedFor(this, dzSongId)
fun DeezerResolveStore.saveResolved(dzSongId: String, videoId: String, tag: String?) = DeezerResolveStoreSaveKt.saveResolved(this, dzSongId, videoId, tag)
@JvmName("resolvedForStore") fun resolvedFor(store: DeezerResolveStore, dzSongId: String): Pair<String, String?>? = DeezerResolveStoreLoadKt.resolvedFor(store, dzSongId)
@JvmName("saveResolvedForStore") fun saveResolved(store: DeezerResolveStore, dzSongId: String, videoId: String, tag: String?) = DeezerResolveStoreSaveKt.saveResolved(store, dzSongId, videoId, tag)
