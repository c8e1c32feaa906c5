/*
 * Binds to the player service once, when constructed, and forwards each command to it. Commands
 * issued before the connection exists are stored and replayed in onServiceConnected. A play or
 * prepareNext request is queued once and used up on replay. Equalizer, crossfade and metadata are
 * kept as last-known values and re-sent on every reconnect. The listener and the control hook are
 * pushed to whichever service instance is bound.
 */
package id.qq.magenta.engine.audio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.os.IBinder

internal class ServiceLinkImpl(context: Context) : ServiceLink {
  private val appContext = context.applicationContext
  /**
   * Null until the binder arrives, and null again after a disconnect or release; every forwarding
   * call treats null as queue-or-drop.
   */
  private var boundService: PlayerService? = null
  private var bindRequested = false
  override var listener: PlayerListener? = null
    set(value) {
      field = value
      boundService?.listener = value
      // Reporting the playing state right away lets a newly set listener start in sync without
      // waiting for the next change.
      boundService?.reportPlayingState()
    }
  // Notification control hook; forwarded to the bound service and re-applied on every reconnect.
  var controlHandler: ((String) -> Unit)? = null
    set(value) { field = value; boundService?.onControlAction = value }
  private var pendingPlay: PendingPlay? = null
  private var pendingNext: Pair<String, String>? = null
  private var pendingBands: List<Float>? = null  // equalizer bands, applied in onServiceConnected
  private var pendingCrossfadeSeconds: Int? = null  // crossfade length in seconds (0 = off), applied in onServiceConnected
  private var pendingMetadata: TrackMetadata? = null  // track metadata, applied in onServiceConnected
  private val connection = object : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
      // A binder of another type is ignored, which leaves the link unbound and every queued
      // request still pending.
      val service = (binder as? PlayerService.LocalBinder)?.getService() ?: return
      boundService = service
      service.listener = listener
      service.onControlAction = controlHandler
      service.reportPlayingState()
      pendingBands?.let { service.setEqualizer(it) }
      pendingCrossfadeSeconds?.let { service.setCrossfade(it) }
      pendingMetadata?.let { service.setTrackMetadata(it.title, it.artist, it.artwork) }
      // The play request is replayed after the settings above, so the track starts with the stored
      // equalizer, crossfade and metadata. It is cleared before the call, so it is replayed at
      // most once.
      pendingPlay?.let { pending ->
        pendingPlay = null
        service.play(pending.url, pending.loudnessDb, pending.normalize, pending.startPositionMs)
      }
      // Replayed after play, so a queued play(a) followed by prepareNext(a, b) reaches the service
      // in that same order.
      pendingNext?.let { (currentUrl, nextUrl) ->
        pendingNext = null
        service.prepareNext(currentUrl, nextUrl)
      }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
      boundService = null
    }
  }

  init {
    // A false result or a thrown exception leaves bindRequested false, so release skips unbinding
    // and commands only queue.
    bindRequested = try {
      appContext.bindService(Intent(appContext, PlayerService::class.java), connection, Context.BIND_AUTO_CREATE)
    } catch (e: Exception) { false }
  }

  override fun play(url: String, loudnessDb: Double, normalize: Boolean, startPositionMs: Int) {
    // A new play discards any queued prebuffer request, because that request was made around the
    // earlier track.
    pendingNext = null
    boundService?.play(url, loudnessDb, normalize, startPositionMs)
      ?: run { pendingPlay = PendingPlay(url, loudnessDb, normalize, startPositionMs) }
  }

  override fun prepareNext(currentUrl: String, nextUrl: String) {
    boundService?.prepareNext(currentUrl, nextUrl)
      ?: run { pendingNext = currentUrl to nextUrl }
  }

  /**
   * Pause, resume and seekTo are dropped rather than queued while no service is bound.
   */
  override fun pause() { boundService?.pause() }

  /**
   * Clears the queued play, prebuffer and metadata but keeps the equalizer and crossfade, which
   * still apply on the next connection.
   */
  override fun stop() {
    pendingPlay = null
    pendingNext = null
    pendingMetadata = null
    boundService?.stopPlayback()
  }

  override fun resume() { boundService?.resume() }

  override fun seekTo(position: Int) { boundService?.seekTo(position) }

  override fun release() {
    pendingPlay = null
    pendingNext = null
    // After this, later commands queue or drop as if the service had never been bound.
    boundService = null
    if (bindRequested) {
      bindRequested = false
      try { appContext.unbindService(connection) } catch (e: Exception) { /* already unbound */ }
    }
  }

  override fun setTrackMetadata(title: String, artist: String, artwork: Bitmap?) {
    pendingMetadata = TrackMetadata(title, artist, artwork)
    boundService?.setTrackMetadata(title, artist, artwork)
  }

  override fun setEqualizer(bandsDb: List<Float>) {
    pendingBands = bandsDb
    boundService?.setEqualizer(bandsDb)
  }

  override fun setCrossfade(seconds: Int) {
    // Only the stored value is clamped: for example, 15 is replayed as 10 and -2 as 0 on
    // reconnect.
    pendingCrossfadeSeconds = seconds.coerceIn(0, 10)
    boundService?.setCrossfade(seconds)
  }

  private data class PendingPlay(
    val url: String,
    val loudnessDb: Double,
    val normalize: Boolean,
    val startPositionMs: Int = 0,
  )

  private data class TrackMetadata(val title: String, val artist: String, val artwork: Bitmap?)
}
