/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine

import id.qq.magenta.data.Song
import id.qq.magenta.engine.deezer.DeezerTrack
import id.qq.magenta.engine.yt.YtTrack
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun PlaybackEngine.deezerCoverUrl(songId: String): String? = PlaybackEngineDeezerRegisterKt.deezerCoverUrl(this, songId)
fun PlaybackEngine.isLiked(song: Song) = PlaybackEngineIsLikedKt.isLiked(this, song)
fun PlaybackEngine.toggleLike() = PlaybackEngineToggleLikeKt.toggleLike(this)
fun PlaybackEngine.togglePlayPause() = PlaybackEngineTogglePlayPauseKt.togglePlayPause(this)
fun PlaybackEngine.skipNext() = PlaybackEngineSkipNextKt.skipNext(this)
fun PlaybackEngine.play(song: Song) = PlaybackEnginePlayKt.play(this, song)
fun PlaybackEngine.playFromList(songs: List<Song>, song: Song) = PlaybackEnginePlayFromListKt.playFromList(this, songs, song)

fun shouldClientRetry(clientRetryUsed: Boolean, clientRetryGeneration: Int, playGeneration: Int, currentTrackEverPlayed: Boolean, positionMs: Int, currentVideoId: String?, currentPlayerClient: String?) =
    PlaybackEngineShouldClientRetryKt.shouldClientRetry(clientRetryUsed, clientRetryGeneration, playGeneration, currentTrackEverPlayed, positionMs, currentVideoId, currentPlayerClient)

@Suppress("UNCHECKED_CAST")
suspend fun resolveDzSongForDownload(song: Song, resolved: Pair<String, String?>?, deezerTrack: DeezerTrack, resolve: suspend (DeezerTrack) -> YtTrack?): YtTrack? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        PlaybackEngineResolveDzSongForDownloadKt.resolveDzSongForDownload(song, resolved, deezerTrack, resolve as Function2<DeezerTrack, Continuation<YtTrack?>, Any?>, continuation)
    }
