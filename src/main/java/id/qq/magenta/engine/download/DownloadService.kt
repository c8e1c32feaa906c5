/*
 * A started, unbound Android service that turns intent extras into a Song, announces it on
 * DownloadServiceBus and in a notification, and launches one coroutine per song that passes the
 * work to runDownload. onCreate takes the app's shared stores from EngineHolder, builds the rest, and
 * Android runs it before onStartCommand, which reads settingsStore. activeJobs, activeSongs and
 * activeProgress are keyed by song id and are filled together when a download starts. onDestroy
 * reads activeSongs to fail whatever is left.
 */
package id.qq.magenta.engine.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import id.qq.magenta.data.Song
import id.qq.magenta.engine.EngineHolder
import id.qq.magenta.engine.deezer.DeezerResolveStore
import id.qq.magenta.engine.yt.TrackFinder
import id.qq.magenta.engine.yt.YtClient
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.SettingsStore
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Service that downloads songs passed in through intent extras, one job per song id.
 *
 *  - Per-song state is published on [DownloadServiceBus.states].
 *  - Jobs are tracked in [activeJobs] so a song that is already downloading is not started twice.
 *  - [onDestroy] cancels the service scope and fails any still-active song so the UI does
 *    not get stuck.
 */
class DownloadService : Service() {

    companion object {
        const val EXTRA_SONG_ID = "song_id"
        const val EXTRA_SONG_TITLE = "song_title"
        const val EXTRA_SONG_ARTIST = "song_artist"
        const val EXTRA_SONG_DURATION = "song_duration"
        const val EXTRA_SONG_COVER_SEED = "song_cover_seed"
    }

    /**
     * SupervisorJob keeps one failed download from cancelling the others, and Dispatchers.Main
     * starts each job on the main thread.
     */
    internal val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * While a song id is present here, onStartCommand ignores further starts for that id.
     */
    internal val activeJobs: MutableMap<String, Job> = mutableMapOf()
    internal val activeSongs: MutableMap<String, Song> = mutableMapOf()
    /**
     * Holds a progress fraction per song id, which is set to 0f when a download starts.
     */
    internal val activeProgress = ConcurrentHashMap<String, Float>()

    internal lateinit var ytClient: YtClient
    internal lateinit var trackFinder: TrackFinder
    internal lateinit var songSaver: SongSaver
    internal lateinit var downloadStore: DownloadStore
    internal lateinit var deezerResolveStore: DeezerResolveStore
    internal lateinit var settingsStore: SettingsStore

    internal var foregroundSongId: String? = null
    override fun onCreate() {
        super.onCreate()
        val ctx = applicationContext
        ytClient = YtClient(ctx)
        trackFinder = TrackFinder(ytClient)
        songSaver = SongSaver(ctx)
        downloadStore = EngineHolder.get(ctx).downloadStore
        deezerResolveStore = DeezerResolveStore(ctx)
        settingsStore = EngineHolder.get(ctx).settingsStore
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // Mark any active downloads as Failed so the UI doesn't spin forever after the
        // service goes away. Snapshot the songs list before cancelling the scope.
        val orphaned = activeSongs.values.toList()
        serviceScope.cancel()
        orphaned.forEach { song ->
            DownloadServiceBus.publish(song, FetchState.Failed)
            DownloadNotifier.showFailed(this, song)
        }
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // Every exit returns START_NOT_STICKY, so a killed service is not recreated just to
        // receive a null intent.
        if (intent == null) return START_NOT_STICKY
        val song = songFromIntent(intent) ?: return START_NOT_STICKY
        // A second tap on a song that is already downloading returns here without publishing
        // anything.
        if (activeJobs.containsKey(song.id)) return START_NOT_STICKY

        // If wifiOnly is on AND we're off Wi-Fi, publish a BlockedOnWifi state and bail.
        if (settingsStore.wifiOnly && !isWifi(songSaver)) {
            // Nothing is recorded in activeSongs on this path, so onDestroy will not later mark
            // this song Failed.
            DownloadServiceBus.publish(song, FetchState.BlockedOnWifi)
            // A start through startForegroundService must still reach startForeground before stopping.
            if (activeJobs.isEmpty()) { ensureForeground(this, song, 0f); stopSelf() }
            return START_NOT_STICKY
        }

        // Publish an immediate Running(0) state so the UI reacts on tap.
        // The download itself runs on serviceScope.
        activeProgress[song.id] = 0f
        // The song is recorded before the job launches, so onDestroy can fail it even if the
        // service stops mid-download.
        activeSongs[song.id] = song
        ensureForeground(this, song, 0f)
        DownloadServiceBus.publish(song, FetchState.Running(0f))
        DownloadNotifier.showProgress(this, song, 0f)
        val job: Job =
            serviceScope.launch {
                runDownload(song)
            }
        // Dispatchers.Main posts the coroutine instead of running it inline, so this entry is
        // stored before runDownload begins.
        activeJobs[song.id] = job
        return START_NOT_STICKY
    }

    /**
     * Builds a [Song] from the intent extras. Returns null when the song id is missing
     * or empty; missing text extras become empty strings.
     */
    private fun songFromIntent(intent: Intent): Song? {
        // orEmpty turns a missing extra into the empty string, so the next check rejects both
        // missing and empty ids.
        val id = intent.getStringExtra(EXTRA_SONG_ID).orEmpty()
        if (id.isEmpty()) return null
        return Song(
            id = id,
            title = intent.getStringExtra(EXTRA_SONG_TITLE).orEmpty(),
            artist = intent.getStringExtra(EXTRA_SONG_ARTIST).orEmpty(),
            duration = intent.getStringExtra(EXTRA_SONG_DURATION).orEmpty(),
            coverSeed = intent.getIntExtra(EXTRA_SONG_COVER_SEED, 0),
        )
    }
}
