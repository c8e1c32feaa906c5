/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine.audio

import android.graphics.Bitmap
import androidx.media3.exoplayer.ExoPlayer

fun PlayerService.stepFade() = PlayerServiceFadeVolumeKt.stepFade(this)
fun PlayerService.cancelFade() = PlayerServiceFadeVolumeKt.cancelFade(this)
fun PlayerService.reportPosition() = PlayerServiceReportPositionKt.reportPosition(this)
fun PlayerService.reportPlayingState() = PlayerServiceReportPlayingStateKt.reportPlayingState(this)
fun PlayerService.isPlaying() = PlayerServiceIsPlayingKt.isPlaying(this)
fun PlayerService.pauseInternal() = PlayerServicePauseInternalKt.pauseInternal(this)
fun PlayerService.pause() = PlayerServicePauseKt.pause(this)
fun PlayerService.resume() = PlayerServiceResumeKt.resume(this)
fun PlayerService.togglePlayback() = PlayerServiceTogglePlaybackKt.togglePlayback(this)
fun PlayerService.seekTo(positionMs: Int) = PlayerServiceSeekToKt.seekTo(this, positionMs)
fun PlayerService.stopPlayback() = PlayerServiceStopPlaybackKt.stopPlayback(this)
fun PlayerService.stopTicker() = PlayerServiceStopTickerKt.stopTicker(this)
fun PlayerService.applyVolume() = PlayerServiceApplyVolumeKt.applyVolume(this)
fun PlayerService.requestAudioFocus() = PlayerServiceRequestAudioFocusKt.requestAudioFocus(this)
fun PlayerService.abandonAudioFocus() = PlayerServiceAbandonAudioFocusKt.abandonAudioFocus(this)
fun PlayerService.createExoPlayer(): ExoPlayer = PlayerServiceCreateExoPlayerKt.createExoPlayer(this)
fun PlayerService.mediaSourceFor(url: String) = PlayerServiceMediaSourceForKt.mediaSourceFor(this, url)
fun PlayerService.trySeekToPrebufferedNext(player: ExoPlayer, url: String) = PlayerServiceSeekPrebufferedNextKt.trySeekToPrebufferedNext(this, player, url)
fun PlayerService.clearPrebufferedNext(player: ExoPlayer) = PlayerServiceClearPrebufferedNextKt.clearPrebufferedNext(this, player)
fun PlayerService.onTrackReady() = PlayerServiceOnTrackReadyKt.onTrackReady(this)
fun PlayerService.prepareNext(currentUrl: String, nextUrl: String) = PlayerServicePrepareNextKt.prepareNext(this, currentUrl, nextUrl)
fun PlayerService.setTrackMetadata(title: String, artist: String, artwork: Bitmap?) = PlayerServiceSetTrackMetadataKt.setTrackMetadata(this, title, artist, artwork)
fun PlayerService.setEqualizer(bandsDb: List<Float>) = PlayerServiceSetEqualizerKt.setEqualizer(this, bandsDb)
fun PlayerService.setCrossfade(seconds: Int) = PlayerServiceSetCrossfadeKt.setCrossfade(this, seconds)
fun MediaSessionManager.create() = MediaSessionManagerCreateKt.create(this)
fun MediaSessionManager.release() = MediaSessionManagerReleaseKt.release(this)
fun ToneControl.release() = ToneControlReleaseKt.release(this)
fun gainFor(toneControl: ToneControl, db: Double) = ToneControlGainForKt.gainFor(toneControl, db)
