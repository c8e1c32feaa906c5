/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine

import id.qq.magenta.data.Song
import id.qq.magenta.engine.deezer.DeezerTrack
import id.qq.magenta.engine.yt.KworbSong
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
fun PlaybackEngine.skipPrevious() = PlaybackEngineSkipPreviousKt.skipPrevious(this)
fun PlaybackEngine.seekTo(positionMs: Int) = PlaybackEngineSeekToKt.seekTo(this, positionMs)
fun PlaybackEngine.toggleShuffle() = PlaybackEngineToggleShuffleKt.toggleShuffle(this)
fun PlaybackEngine.toggleRepeat() = PlaybackEngineToggleRepeatKt.toggleRepeat(this)
fun PlaybackEngine.playListSequential(songs: List<Song>) = PlaybackEnginePlayListSequentialKt.playListSequential(this, songs)
fun PlaybackEngine.resumeLastPlayed() = PlaybackEngineResumeLastPlayedKt.resumeLastPlayed(this)
fun PlaybackEngine.loadPaused(song: Song) = PlaybackEngineLoadPausedKt.loadPaused(this, song)
fun PlaybackEngine.saveLastPlayed() = PlaybackEngineSaveLastPlayedKt.saveLastPlayed(this)
fun PlaybackEngine.openArtistSearch(name: String) = PlaybackEngineOpenArtistSearchKt.openArtistSearch(this, name)
fun PlaybackEngine.consumeArtistSearchQuery() = PlaybackEngineConsumeArtistSearchQueryKt.consumeArtistSearchQuery(this)
fun PlaybackEngine.applyPendingGenres() = PlaybackEngineApplyPendingGenresKt.applyPendingGenres(this)
fun PlaybackEngine.deezerBigCoverUrl(songId: String): String? = PlaybackEngineDeezerBigCoverUrlKt.deezerBigCoverUrl(this, songId)
fun PlaybackEngine.registerDeezerTracks(tracks: List<DeezerTrack>) = PlaybackEngineDeezerRegisterKt.registerDeezerTracks(this, tracks)
fun PlaybackEngine.lastPlayedProgressOf(song: Song?, positionMs: Int): Float = PlaybackEngineLastPlayedProgressOfKt.lastPlayedProgressOf(this, song, positionMs)
fun PlaybackEngine.onTrackCompleted() = PlaybackEngineOnTrackCompletedKt.onTrackCompleted(this)
fun PlaybackEngine.reportPlayError(message: String) = PlaybackEngineReportPlayErrorKt.reportPlayError(this, message)
fun PlaybackEngine.updateActiveLyric() = PlaybackEngineUpdateActiveLyricKt.updateActiveLyric(this)
fun PlaybackEngine.trackListenPosition(positionMs: Int) = PlaybackEngineTrackListenKt.trackListenPosition(this, positionMs)
fun PlaybackEngine.startDownload(song: Song) = PlaybackEngineStartDownloadKt.startDownload(this, song)
fun PlaybackEngine.chartSelectionKey(): String = PlaybackEngineChartSelectionKeyKt.chartSelectionKey(this)
fun PlaybackEngine.chartSelector(): String = PlaybackEngineChartSelectorKt.chartSelector(this)
fun PlaybackEngine.switchChartSelection() = PlaybackEngineSwitchChartSelectionKt.switchChartSelection(this)
fun PlaybackEngine.applyChartSnapshots() = PlaybackEngineApplyChartSnapshotsKt.applyChartSnapshots(this)
fun PlaybackEngine.applyDeezerSnapshot() = PlaybackEngineApplyDeezerSnapshotKt.applyDeezerSnapshot(this)
fun PlaybackEngine.applyKworbCharts(songs: List<KworbSong>) = PlaybackEngineApplyKworbChartsKt.applyKworbCharts(this, songs)
fun dedupArtistTracks(tracks: List<DeezerTrack>): List<DeezerTrack> = DedupArtistTracksKt.dedupArtistTracks(tracks)

// The retry is spent once it was used for this play generation; a track that failed mid-stream may still retry, as
// onError expects. The Java rule's stop flag and error code have no counterpart here.
fun shouldClientRetry(clientRetryUsed: Boolean, clientRetryGeneration: Int, playGeneration: Int, currentTrackEverPlayed: Boolean, positionMs: Int, currentVideoId: String?, currentPlayerClient: String?) =
    PlaybackEngineShouldClientRetryKt.shouldClientRetry(false, playGeneration, playGeneration, clientRetryUsed && clientRetryGeneration == playGeneration, 0, currentVideoId, currentPlayerClient)

@Suppress("UNCHECKED_CAST")
suspend fun resolveDzSongForDownload(song: Song, resolved: Pair<String, String?>?, deezerTrack: DeezerTrack, resolve: suspend (DeezerTrack) -> YtTrack?): YtTrack? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        PlaybackEngineResolveDzSongForDownloadKt.resolveDzSongForDownload(song, resolved, deezerTrack, resolve as Function2<DeezerTrack, Continuation<YtTrack?>, Any?>, continuation)
    }
