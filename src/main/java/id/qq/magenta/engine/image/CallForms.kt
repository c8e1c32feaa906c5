/*
 * Kotlin call forms of this package's Java statics and of ThumbnailResolver's module getters, as
 * the Kotlin files call them. The urlFor functions are Java methods that take the continuation
 * themselves, so their call forms hand it over.
 */
package id.qq.magenta.engine.image

import id.qq.magenta.data.Song
import id.qq.magenta.engine.yt.TrackFinder
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex

internal val ThumbnailResolver.trackFinder: TrackFinder get() = `getTrackFinder$main`()
internal val ThumbnailResolver.loader: ThumbnailLoader get() = `getLoader$main`()
internal val ThumbnailResolver.store: ThumbnailStore get() = `getStore$main`()
internal val ThumbnailResolver.scope: CoroutineScope get() = `getScope$main`()
internal val ThumbnailResolver.inFlightMutex: Mutex get() = `getInFlightMutex$main`()
@Suppress("UNCHECKED_CAST")
internal val ThumbnailResolver.inFlight: HashMap<String, Deferred<String?>> get() = `getInFlight$main`() as HashMap<String, Deferred<String?>>
fun sampleSizeFor(width: Int, height: Int, requiredSize: Int): Int = ThumbnailLoaderSampleSizeKt.sampleSizeFor(width, height, requiredSize)
fun evictDiskIfNeeded(loader: ThumbnailLoader) = ThumbnailLoaderEvictDiskIfNeededKt.evictDiskIfNeeded(loader)
fun videoIdFor(store: ThumbnailStore, key: String): String? = ThumbnailStoreVideoIdForKt.videoIdFor(store, key)
fun saveVideoId(store: ThumbnailStore, key: String, videoId: String) = ThumbnailStoreSaveVideoIdKt.saveVideoId(store, key, videoId)
fun ytThumbnailUrl(videoId: String): String = YtThumbnailUrlKt.ytThumbnailUrl(videoId)
suspend fun urlForSong(resolver: ThumbnailResolver, song: Song): String? =
    suspendCoroutineUninterceptedOrReturn<String?> { ThumbnailResolverUrlForSongKt.urlForSong(resolver, song, it) }
suspend fun urlForAlbum(resolver: ThumbnailResolver, albumTitle: String, albumArtist: String): String? =
    suspendCoroutineUninterceptedOrReturn<String?> { ThumbnailResolverUrlForAlbumKt.urlForAlbum(resolver, albumTitle, albumArtist, it) }
suspend fun urlForArtist(resolver: ThumbnailResolver, artist: String): String? =
    suspendCoroutineUninterceptedOrReturn<String?> { ThumbnailResolverUrlForArtistKt.urlForArtist(resolver, artist, it) }
