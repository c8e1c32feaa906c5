/*
 * Declares the commands the app sends to the player service: starting and prebuffering tracks,
 * transport and seeking, and metadata, equalizer and crossfade settings.
 */
package id.qq.magenta.engine.audio

import android.graphics.Bitmap

internal interface ServiceLink {
  var listener: PlayerListener?
  fun play(url: String, loudnessDb: Double, normalize: Boolean, startPositionMs: Int = 0)
  fun prepareNext(currentUrl: String, nextUrl: String)
  fun pause()
  fun stop()
  fun resume()
  fun seekTo(position: Int)
  fun release()
  fun setTrackMetadata(title: String, artist: String, artwork: Bitmap?)
  fun setEqualizer(bandsDb: List<Float>)
  fun setCrossfade(seconds: Int)
}
