/*
 * Runs an Android service that owns one ExoPlayer, audio focus handling, a receiver for audio
 * becoming noisy and a media session, and turns play, pause, seek and skip requests into player
 * actions. Requests arrive either as intents through onStartCommand or as direct calls from a
 * client bound through LocalBinder. Play, pause, seek and toggle are handled here, while next and
 * previous are only passed on to onControlAction as strings. Playback state lives in internal
 * fields shared by the class's methods, and every Runnable posts to one main-looper Handler, so
 * ticker, fade and timeout work never run at the same time. onCreate builds the player and session
 * before any command is handled, and onDestroy releases them.
 */
package id.qq.magenta.engine.audio

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource

class PlayerService : Service() {

    var listener: PlayerListener? = null
    /**
     * Receives "play", "pause", "toggle", "next" or "prev" after a notification, session or intent
     * control. For the first three the service has already acted; next and prev are left entirely
     * to the receiver.
     */
    var onControlAction: ((String) -> Unit)? = null

    inner class LocalBinder : Binder() {
        /**
         * Returns the live instance, so a bound client calls the service's methods directly.
         */
        fun getService(): PlayerService = this@PlayerService
    }

    internal val binder = LocalBinder()
    internal val handler = Handler(Looper.getMainLooper())
    internal val toneControl = ToneControl()
    internal var audioManager: AudioManager? = null
    internal var sessionManager: MediaSessionManager? = null

    internal var exoPlayer: ExoPlayer? = null
    internal var audioCache: SimpleCache? = null
    internal var cachedMediaSourceFactory: MediaSource.Factory? = null
    internal var plainMediaSourceFactory: MediaSource.Factory? = null
    internal var currentStreamUrl: String? = null
    internal var prebufferedNextUrl: String? = null
    internal var fastPathReadyPending = false
    internal var baseVolume = 1f
    internal var ducked = false
    internal var focusResumePending = false

    internal var fadeVolume = 1f
    internal var fadeStartVolume = 1f
    internal var fadeTargetVolume = 1f
    internal var fadeStartMs = 0L
    internal var fadeDurationMs = 0L
    internal var crossfadeSeconds = 0
    internal var durationMs = 0

    internal var preparing = false
    internal var prepared = false
    internal var pendingStartMs = 0
    internal var fadeInPending = false
    internal var fadeOutGeneration = -1
    internal var completedReported = false
    /**
     * The prepare timeout acts only while pendingPrepareGeneration still equals playGeneration, so
     * a timeout posted for an earlier prepare does nothing once the generation has moved on.
     */
    internal var playGeneration = 0
    internal var pendingPrepareGeneration = 0

    internal var trackTitle: String? = null
    internal var trackArtist: String? = null
    internal var trackArtwork: Bitmap? = null
    internal var foregroundStarted = false
    internal var channelCreated = false

    companion object {
        const val ACTION_PLAY = "id.qq.magenta.engine.audio.PLAY"
        const val ACTION_PAUSE = "id.qq.magenta.engine.audio.PAUSE"
        const val ACTION_RESUME = "id.qq.magenta.engine.audio.RESUME"
        const val ACTION_STOP = "id.qq.magenta.engine.audio.STOP"
        const val ACTION_SEEK = "id.qq.magenta.engine.audio.SEEK"
        const val ACTION_TOGGLE = "id.qq.magenta.engine.audio.TOGGLE"
        const val ACTION_NEXT = "id.qq.magenta.engine.audio.NEXT"
        const val ACTION_PREV = "id.qq.magenta.engine.audio.PREV"

        const val EXTRA_URL = "url"
        const val EXTRA_POSITION_MS = "position_ms"
        const val EXTRA_LOUDNESS_DB = "loudness_db"
        const val EXTRA_NORMALIZE = "normalize"

        const val CHANNEL_ID = "sync_playback"
        const val CHANNEL_NAME = "Playback"
        const val TICKER_INTERVAL_MS = 200L
        const val PREPARE_TIMEOUT_MS = 15000L
        const val NOTIFICATION_ID = 1
        const val DUCK_VOLUME = 0.3f
        const val EARLY_END_MARGIN_MS = 500
    }

    internal val fadeRunnable = Runnable { stepFade() }

    internal var pendingBands: List<Float> = emptyList()

    // Abandons a prepare of the current generation that has not finished in time.
    internal val prepareTimeoutRunnable = Runnable {
        if (preparing && pendingPrepareGeneration == playGeneration) {
            preparing = false
            // A failing stop is swallowed so that listener.onError is still reported.
            try { exoPlayer?.stop() } catch (_: Exception) {}
            listener?.onError()
        }
    }

    internal val tickerRunnable = object : Runnable {
        override fun run() {
            reportPosition()
            // Reschedules itself every 200 ms, about five position reports a second, until its
            // callbacks are removed from the handler.
            handler.postDelayed(this, TICKER_INTERVAL_MS)
        }
    }

    internal val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                // Permanent and transient loss behave alike: the flag records that sound was
                // playing, so a later focus gain can resume it. If playback was already paused,
                // the flag is left unchanged.
                if (isPlaying()) focusResumePending = true
                pauseInternal()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (isPlaying()) focusResumePending = true
                pauseInternal()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Ducking keeps playback running; applyVolume recomputes the output level from the
                // ducked flag.
                ducked = true
                applyVolume()
            }
            AudioManager.AUDIOFOCUS_GAIN -> {
                ducked = false
                applyVolume()
                // Resumes only after a loss that interrupted playback, so a focus gain never
                // restarts audio the user had paused.
                if (focusResumePending) {
                    focusResumePending = false
                    resume()
                }
            }
        }
    }

    internal val noisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
                pause()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        exoPlayer = createExoPlayer()
        // A failed registration is ignored, and the matching unregister in onDestroy is wrapped
        // the same way.
        try {
            registerReceiver(
                noisyReceiver,
                android.content.IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
            )
        } catch (_: Exception) {}

        // The play and pause callbacks check isPlaying first, so a repeated button press neither
        // acts twice nor notifies twice. Stop is reported to onControlAction as "pause".
        val manager = MediaSessionManager(
            this,
            {
                if (!isPlaying()) { resume(); onControlAction?.invoke("play") }
            },
            {
                if (isPlaying()) { pause(); onControlAction?.invoke("pause") }
            },
            { onControlAction?.invoke("next") },
            { onControlAction?.invoke("prev") },
            { ms -> seekTo(ms.toInt()) },
            { stopPlayback(); onControlAction?.invoke("pause") },
        )
        manager.create()
        sessionManager = manager
    }

    override fun onDestroy() {
        stopTicker()
        // Removing the pending timeout stops it from firing listener.onError after teardown.
        handler.removeCallbacks(prepareTimeoutRunnable)
        try { unregisterReceiver(noisyReceiver) } catch (_: Exception) {}
        toneControl.release()
        // The player is released and cleared before the cache. Each release is wrapped so that one
        // failure does not skip the rest of the teardown.
        try { exoPlayer?.release() } catch (_: Exception) {}
        exoPlayer = null
        try { audioCache?.release() } catch (_: Exception) {}
        audioCache = null
        cachedMediaSourceFactory = null
        plainMediaSourceFactory = null
        currentStreamUrl = null
        prebufferedNextUrl = null
        fastPathReadyPending = false
        sessionManager?.release()
        sessionManager = null
        abandonAudioFocus()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PLAY -> {
                // An intent without a URL is ignored, and the service stays sticky.
                val url = intent.getStringExtra(EXTRA_URL) ?: return START_STICKY
                val normalize = intent.getBooleanExtra(EXTRA_NORMALIZE, false)
                // NaN is the default when the caller supplies no loudness value.
                val loudnessDb = intent.getDoubleExtra(EXTRA_LOUDNESS_DB, Double.NaN)
                play(url, loudnessDb = loudnessDb, normalize = normalize)
            }
            ACTION_PAUSE -> pause()
            ACTION_RESUME -> resume()
            // Only an explicit stop returns START_NOT_STICKY, so the system does not recreate the
            // service after it is killed. Every other command returns START_STICKY.
            ACTION_STOP -> { stopPlayback(); return START_NOT_STICKY }
            ACTION_SEEK -> seekTo(intent.getIntExtra(EXTRA_POSITION_MS, 0))
            ACTION_TOGGLE -> {
                togglePlayback()
                // Playback is toggled here first, and then the caller is told about it.
                onControlAction?.invoke("toggle")
            }
            ACTION_NEXT -> onControlAction?.invoke("next")
            ACTION_PREV -> onControlAction?.invoke("prev")
        }
        return START_STICKY
    }

    /**
     * Every bind receives the same binder, which points to this one service instance.
     */
    override fun onBind(intent: Intent?): IBinder = binder
}
