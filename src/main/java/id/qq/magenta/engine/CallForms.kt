/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine

import id.qq.magenta.data.Song

fun PlaybackEngine.deezerCoverUrl(songId: String): String? = PlaybackEngineDeezerRegisterKt.deezerCoverUrl(this, songId)
fun PlaybackEngine.isLiked(song: Song) = PlaybackEngineIsLikedKt.isLiked(this, song)
fun PlaybackEngine.toggleLike() = PlaybackEngineToggleLikeKt.toggleLike(this)
fun PlaybackEngine.togglePlayPause() = PlaybackEngineTogglePlayPauseKt.togglePlayPause(this)
fun PlaybackEngine.skipNext() = PlaybackEngineSkipNextKt.skipNext(this)
fun PlaybackEngine.play(song: Song) = PlaybackEnginePlayKt.play(this, song)
fun PlaybackEngine.playFromList(songs: List<Song>, song: Song) = PlaybackEnginePlayFromListKt.playFromList(this, songs, song)
