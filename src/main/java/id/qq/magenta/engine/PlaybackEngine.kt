/*
 * Holds the app-wide playback, search, chart, Deezer-browse and download state as Compose snapshot
 * values that the UI reads through public getters, while only engine code in this module writes
 * them. Player events flow from the ServiceLink into playerListener, which updates play state,
 * position and duration, the active lyric, the last-known song and the listening-history tracker.
 * Construction runs top to bottom: collaborators are built on the application context, then the
 * init block registers the listener and control handler, mirrors equalizer, crossfade and
 * download-service state through collectors on a Main-dispatched supervisor scope, and finally
 * applies snapshots and starts refreshes. Queue, job and bookkeeping fields are plain vars and do
 * not trigger recomposition.
 */
package id.qq.magenta.engine

import android.content.Context
import android.content.SharedPreferences

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow

import id.qq.magenta.data.ChartEntry
import id.qq.magenta.data.Song
import id.qq.magenta.engine.audio.PlayerListener
import id.qq.magenta.engine.audio.ServiceLink
import id.qq.magenta.engine.audio.ServiceLinkImpl
import id.qq.magenta.engine.deezer.DeezerAlbum
import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.deezer.DeezerClient
import id.qq.magenta.engine.deezer.DeezerGenre
import id.qq.magenta.engine.deezer.DeezerGenresStore
import id.qq.magenta.engine.deezer.DeezerPlaylist
import id.qq.magenta.engine.deezer.DeezerRadio
import id.qq.magenta.engine.deezer.DeezerResolveStore
import id.qq.magenta.engine.deezer.DeezerSnapshotStore
import id.qq.magenta.engine.deezer.DeezerTrack
import id.qq.magenta.engine.download.DownloadServiceBus
import id.qq.magenta.engine.download.FetchState
import id.qq.magenta.engine.download.SongSaver
import id.qq.magenta.engine.home.PersonalisedHomeStore
import id.qq.magenta.engine.home.initialPersonalisedSections
import id.qq.magenta.engine.home.PersonalisedSection
import id.qq.magenta.engine.image.ThumbnailResolver
import id.qq.magenta.engine.lyrics.LyricsFetcher
import id.qq.magenta.engine.lyrics.SyncedLine
import id.qq.magenta.engine.yt.ChartsClient
import id.qq.magenta.engine.yt.ChartsStore
import id.qq.magenta.engine.yt.ExploreMood
import id.qq.magenta.engine.yt.ExplorePlaylist
import id.qq.magenta.engine.yt.formatSeconds
import id.qq.magenta.engine.yt.KworbClient
import id.qq.magenta.engine.yt.SearchResults
import id.qq.magenta.engine.yt.TrackFinder
import id.qq.magenta.engine.yt.YtAlbum
import id.qq.magenta.engine.yt.YtClient
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.LastPlayedStore
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.components.ListeningHistoryStore
import id.qq.magenta.ui.components.SettingsStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * App-level engine that owns searching, resolving and playback state,
 * driving playback through a [ServiceLink] independent of any screen.
 */
class PlaybackEngine(
  context: Context,
  /** App-scope [SettingsStore] — also the source of the EQ bands and crossfade. */
  internal val settingsStore: SettingsStore,
  /** App-scope [DownloadStore]. */
  internal val downloadStore: DownloadStore,
  /** App-scope [LikedSongsStore]. */
  internal val likedSongsStore: LikedSongsStore,
  /** App-scope [LastPlayedStore] — the most recently played song across app runs. */
  internal val lastPlayedStore: LastPlayedStore,
  /** App-scope [ListeningHistoryStore]. */
  internal val listeningHistoryStore: ListeningHistoryStore,
) {
  /**
   * The application context is kept rather than the one passed in, and every collaborator below
   * receives it, so nothing long-lived here holds a reference to the caller's Activity or service
   * context.
   */
  internal val appContext: Context = context.applicationContext

  /**
   * A private preferences file, read during construction to seed isRepeat under KEY_REPEAT.
   */
  internal val prefs: SharedPreferences = appContext.getSharedPreferences("magenta_prefs", Context.MODE_PRIVATE)

  /** Application scope — survives Activity destruction. */
  internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

  /**
   * TrackFinder and ChartsClient below are built on this same instance. Kotlin runs property
   * initialisers in declaration order, so a collaborator must stay declared after anything it is
   * constructed from.
   */
  internal val ytClient = YtClient(appContext)
  internal val trackFinder = TrackFinder(ytClient)
  internal val lyricsFetcher = LyricsFetcher()
  internal val songSaver = SongSaver(appContext)
  /**
   * Declared as the interface, but init casts it to ServiceLinkImpl to set controlHandler, so
   * substituting another ServiceLink implementation here would throw a ClassCastException during
   * construction.
   */
  internal val serviceLink: ServiceLink = ServiceLinkImpl(appContext)

  internal val chartsClient = ChartsClient(ytClient)
  internal val kworbClient = KworbClient()
  internal val chartsStore = ChartsStore(appContext)

  internal val deezerClient = DeezerClient()
  internal val deezerSnapshotStore = DeezerSnapshotStore(appContext)
  internal val deezerResolveStore = DeezerResolveStore(appContext)

  /** Persisted Deezer curated-genre list. */
  internal val deezerGenresStore = DeezerGenresStore(appContext)

  internal val personalisedHomeStore = PersonalisedHomeStore(appContext)

  /**
   * Public, unlike the other collaborators, and built on trackFinder, so it has to stay below it.
   */
  val thumbnailResolver = ThumbnailResolver(appContext, trackFinder)

  /** Last-applied chart selection key (see [chartSelectionKey]). */
  internal var appliedChartKey: String = ""

  // ---- playback state (observed by the UI) ----

  var currentSong by mutableStateOf<Song?>(null)
    /**
     * In every block below, the setter is internal: screens observe these mutableStateOf values,
     * and only engine code writes them, so each write recomposes its readers.
     */
    internal set
  var isPlaying by mutableStateOf(false)
    internal set
  var isShuffle by mutableStateOf(false)
    internal set
  /**
   * Only repeat is restored from prefs, defaulting to false when the key is absent; shuffle always
   * starts off.
   */
  var isRepeat by mutableStateOf(prefs.getBoolean(KEY_REPEAT, false))
    internal set

  /** The persisted last-played record restored across app runs. */
  var lastPlayedSong by mutableStateOf(lastPlayedStore.lastPlayed?.song)
    internal set
  /**
   * With no saved record, both the position and the progress computation fall back to 0.
   */
  var lastPlayedPositionMs by mutableStateOf(lastPlayedStore.lastPlayed?.positionMs ?: 0)
    internal set

  /** Progress fraction of the last-played song at its saved position. */
  var lastPlayedProgress by mutableStateOf(
    lastPlayedProgressOf(lastPlayedStore.lastPlayed?.song, lastPlayedStore.lastPlayed?.positionMs ?: 0))
    internal set

  /**
   * In this file these are written only by playerListener.onPosition.
   */
  var positionMs by mutableStateOf(0)
    internal set
  var durationMs by mutableStateOf(0)
    internal set
  var progressFraction by mutableStateOf(0f)
    internal set
  /**
   * Whole seconds of positionMs, kept so that positionText is reformatted only when the second
   * changes.
   */
  var positionSec by mutableStateOf(0)
    internal set
  var positionText by mutableStateOf("0:00")
    internal set
  /**
   * Empty until the first position callback arrives.
   */
  var durationText by mutableStateOf("")
    internal set

  var lyrics by mutableStateOf<List<SyncedLine>>(emptyList())
    internal set
  var lyricsLoaded by mutableStateOf(false)
    internal set
  /**
   * -1 means that no lyric line is active; the value is refreshed through updateActiveLyric on
   * each position tick.
   */
  var activeLyricIndex by mutableStateOf(-1)
    internal set

  /** YT Music search results. */
  var searchResults by mutableStateOf<SearchResults?>(null)
    internal set
  var searching by mutableStateOf(false)
    internal set

  // ---- download state ----

  /** Per-song download status, keyed by [Song.id]. */
  var downloadState by mutableStateOf<Map<String, FetchState>>(emptyMap())
    internal set

  /** Songs by [Song.id] with an active in-flight download. */
  var downloadingSongs by mutableStateOf<Map<String, Song>>(emptyMap())
    internal set

  var remoteSongs by mutableStateOf<List<Song>>(emptyList())
    internal set
  var remoteTitle by mutableStateOf("")
    internal set
  var remoteSubtitle by mutableStateOf("")
    internal set
  var remoteThumbnailUrl by mutableStateOf<String?>(null)
    internal set
  var remoteLoading by mutableStateOf(false)
    internal set

  // ---- charts ----

  var chartSongs by mutableStateOf<List<Song>>(emptyList())
    internal set
  var chartEntries by mutableStateOf<List<ChartEntry>>(emptyList())
    internal set
  var chartReleases by mutableStateOf<List<YtAlbum>>(emptyList())
    internal set
  var featuredSong by mutableStateOf<Song?>(null)
    internal set
  var topTrackSongs by mutableStateOf<List<Song>>(emptyList())
    internal set
  var weeklyArtists by mutableStateOf<List<String>>(emptyList())
    internal set
  var allTimeArtists by mutableStateOf<List<String>>(emptyList())
    internal set
  var chartsLoading by mutableStateOf(false)
    internal set
  var chartsError by mutableStateOf(false)
    internal set
  var featuredError by mutableStateOf(false)
    internal set
  var topTracksError by mutableStateOf(false)
    internal set
  var releasesError by mutableStateOf(false)
    internal set
  var weeklyArtistsError by mutableStateOf(false)
    internal set
  var allTimeArtistsError by mutableStateOf(false)
    internal set

  // ---- curated Deezer snapshot ----

  var homeTopAlbums by mutableStateOf<List<DeezerAlbum>>(emptyList())
    internal set
  var homeTopArtists by mutableStateOf<List<DeezerArtist>>(emptyList())
    internal set
  var editorialSelection by mutableStateOf<List<DeezerAlbum>>(emptyList())
    internal set
  var hitsPlaylists by mutableStateOf<List<DeezerPlaylist>>(emptyList())
    internal set
  var countryTracks by mutableStateOf<Map<String, List<Song>>>(emptyMap())
    internal set
  var deezerCountryCode by mutableStateOf("GLOBAL")
    internal set
  var genreTopTracks by mutableStateOf<Map<Int, List<Song>>>(emptyMap())
    internal set
  var deezerGenreId by mutableStateOf(132)
    internal set
  var deezerRadios by mutableStateOf<List<DeezerRadio>>(emptyList())
    internal set

  /** Seeded from the persisted list, else [DeezerClient.GENRES]. */
  var deezerGenres by mutableStateOf<List<DeezerGenre>>(deezerGenresStore.load() ?: DeezerClient.GENRES)
    internal set
  var editorialPlaylists by mutableStateOf<Map<String, List<DeezerAlbum>>>(emptyMap())
    internal set
  /**
   * Starts from initialPersonalisedSections() rather than an empty list.
   */
  var personalisedSections by mutableStateOf<List<PersonalisedSection>>(initialPersonalisedSections())
    internal set
  var deezerLoading by mutableStateOf(false)
    internal set
  var deezerError by mutableStateOf(false)
    internal set

  /** Song whose streaming resolve is in flight, if any. */
  var resolvingSongId by mutableStateOf<String?>(null)
    internal set

  // ---- in-app Deezer browse search ----

  var deezerSearchTracks by mutableStateOf<List<Song>>(emptyList())
    internal set
  var deezerSearchAlbums by mutableStateOf<List<DeezerAlbum>>(emptyList())
    internal set
  var deezerSearchArtists by mutableStateOf<List<DeezerArtist>>(emptyList())
    internal set
  var deezerSearchPlaylists by mutableStateOf<List<DeezerPlaylist>>(emptyList())
    internal set
  var deezerSearchTab by mutableStateOf(0)
    internal set
  var deezerSearching by mutableStateOf(false)
    internal set
  var deezerSearchQuery by mutableStateOf("")
    internal set
  /**
   * Each result kind has its own has-more flag.
   */
  var deezerSearchTracksHasMore by mutableStateOf(false)
    internal set
  var deezerSearchAlbumsHasMore by mutableStateOf(false)
    internal set
  var deezerSearchArtistsHasMore by mutableStateOf(false)
    internal set
  var deezerSearchPlaylistsHasMore by mutableStateOf(false)
    internal set
  var deezerSearchLoadingMore by mutableStateOf(false)
    internal set
  var resolvedYtVersion by mutableStateOf<String?>(null)
    internal set
  var deezerResolveError by mutableStateOf(false)
    internal set
  var playError by mutableStateOf<String?>(null)
    internal set

  // ---- detail pages ----

  var deezerDetailTitle by mutableStateOf("")
    internal set
  var deezerDetailSubtitle by mutableStateOf("")
    internal set
  var deezerDetailCoverUrl by mutableStateOf("")
    internal set
  var deezerDetailTracks by mutableStateOf<List<Song>>(emptyList())
    internal set
  var deezerDetailLoading by mutableStateOf(false)
    internal set
  /** Identifies the most recently opened detail page; only its fetch may fill the shared fields. */
  internal var deezerDetailToken = Any()
  var deezerDetailArtistExpanded by mutableStateOf(false)
    internal set
  var deezerDetailArtistExpanding by mutableStateOf(false)
    internal set

  /**
   * Plain fields keyed by id strings rather than snapshot state, so replacing them does not
   * recompose anything by itself.
   */
  internal var deezerTracksById: Map<String, DeezerTrack> = emptyMap()
  internal var deezerCovers: Map<String, String> = emptyMap()
  internal var deezerBigCovers: Map<String, String> = emptyMap()

  // ---- explore ----

  var exploreMoods by mutableStateOf<List<ExploreMood>>(emptyList())
    internal set
  var exploreError by mutableStateOf(false)
    internal set
  var artistSearchQuery by mutableStateOf<String?>(null)
    internal set
  var moodPlaylists by mutableStateOf<List<ExplorePlaylist>>(emptyList())
    internal set
  var moodTitle by mutableStateOf("")
    internal set
  var moodLoading by mutableStateOf(false)
    internal set

  // ---- queue ----

  internal var queue: List<Song> = emptyList()

  /** The active play order as a list of indices into [queue]. */
  internal var playOrder: List<Int> = emptyList()
  /**
   * queue, playOrder and orderPos are plain fields, so the UI sees queue changes only through the
   * snapshot values written alongside them.
   */
  internal var orderPos = 0

  // ---- jobs and playback bookkeeping ----

  internal var artworkJob: Job? = null
  internal var clientRetryJob: Job? = null
  internal var lyricsJob: Job? = null
  internal var preResolveJob: Job? = null
  internal var resolveJob: Job? = null
  internal var searchJob: Job? = null
  internal var searchMoreJob: Job? = null
  internal var searchTabActive = false

  /**
   * onError treats the client retry as already spent only when clientRetryUsed is set and
   * clientRetryGeneration equals the current playGeneration.
   */
  internal var clientRetryUsed = false
  internal var currentPlayStartMs = 0
  internal var currentPlayerClient: String? = null
  internal var currentStreamUrl: String? = null
  internal var currentTrackEverPlayed = false
  internal var currentVideoId: String? = null
  internal var pendingStartMs = 0
  /**
   * Identifies the current play attempt. For example, if the retry was used at generation 3 and
   * the next track runs at generation 4, an error on that track still retries instead of reporting
   * a failure.
   */
  internal var playGeneration = 0

  internal var deezerLoaded = false
  internal var exploreDeezerLoaded = false
  internal var exploreDeezerLoading = false
  internal var personalisedLoading = false
  internal var pendingGenres: List<DeezerGenre>? = null

  // ---- listening-history recorder ----

  internal var listenSessionSong: Song? = null
  /**
   * The listen-session fields are fed through trackListenPosition, which receives every position
   * tick.
   */
  internal var listenSessionAccumulatedMs = 0L
  internal var listenSessionLastPositionMs = 0
  internal var listenSessionStartedAtMs = 0L
  /**
   * Written in onPosition, and only while currentVideoId is non-null.
   */
  internal var lastKnownSong: Song? = null
  internal var lastKnownPositionMs = 0

  /** Play generation for which the client retry was last used; -1 = none. */
  internal var clientRetryGeneration = -1

  /**
   * Declared above the init block, so it is already initialised when init registers it with
   * serviceLink.
   */
  internal val playerListener: PlayerListener = object : PlayerListener {
    override fun onCompleted() {
      onTrackCompleted()
    }

    override fun onError() {
      // Cleared first so that playback shows as stopped on both branches below.
      isPlaying = false
      // The client retry already ran for this track and it never started playing.
      if (clientRetryUsed && clientRetryGeneration == playGeneration &&
        !currentTrackEverPlayed && positionMs == 0
      ) {
        // The error is reported only when all four checks hold: the retry was used, it was used
        // for this generation, the track never reached a playing state, and the position is still
        // 0. A track that played and then failed mid-stream falls through to another retry.
        reportPlayError("This song could not be played.")
        return
      }
      tryClientRetryOnPlaybackError()
    }

    override fun onPlayingStateChanged(playing: Boolean) {
      if (playing) {
        // Latches true once playback starts, which lets onError tell a track that never started
        // apart from one that failed later.
        currentTrackEverPlayed = true
      }
      isPlaying = playing
    }

    override fun onPosition(position: Int, duration: Int) {
      positionMs = position
      durationMs = duration
      // For example, 30000 of 120000 gives 0.25. An unknown duration of 0 yields 0 instead of
      // dividing by zero, and the clamp keeps a position past the duration at 1.
      progressFraction = if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f
      // Integer division floors, so 61999 ms gives 61.
      val sec = position / 1000
      if (sec != positionSec) {
        positionSec = sec
        positionText = formatSeconds(sec)
      }
      // Unlike positionText, this is reformatted on every tick.
      durationText = formatSeconds(duration / 1000)
      updateActiveLyric()
      // The song is taken from currentSong, with the position from this tick.
      if (currentVideoId != null) {
        currentSong?.let { song ->
          lastKnownSong = song
          lastKnownPositionMs = position
        }
      }
      // Runs last, after all display state for this tick is updated.
      trackListenPosition(position)
    }
  }

  init {
    // The listener is registered before anything else. In the handler that follows, next and prev
    // call the skip methods, while play and pause only set isPlaying and make no call into
    // serviceLink.
    serviceLink.listener = playerListener
    (serviceLink as ServiceLinkImpl).controlHandler = { action ->
      when (action) {
        "toggle" -> Unit
        "next" -> skipNext()
        "play" -> isPlaying = true
        "prev" -> skipPrevious()
        "pause" -> isPlaying = false
      }
    }

    // The current bands are applied immediately. snapshotFlow also emits the current value when
    // collection starts, so setEqualizer receives the starting bands twice and then every later
    // change.
    serviceLink.setEqualizer(settingsStore.eqBands)
    scope.launch {
      snapshotFlow { settingsStore.eqBands }.collect { bands ->
        serviceLink.setEqualizer(bands)
      }
    }

    // Same pattern as the equalizer: the current value is applied once directly, then again on
    // collection, and then on each change.
    serviceLink.setCrossfade(settingsStore.crossfadeSeconds)
    scope.launch {
      snapshotFlow { settingsStore.crossfadeSeconds }.collect { seconds ->
        serviceLink.setCrossfade(seconds)
      }
    }

    // Download requests raised by the store are routed to startDownload.
    downloadStore.onDownloadRequested = { song -> startDownload(song) }

    // Mirror the download service's per-song states into the UI state.
    scope.launch {
      // Map addition overwrites matching ids and keeps the rest, so {a: done} merged with an
      // emission {b: running} gives {a: done, b: running}.
      DownloadServiceBus.states.collect { statuses ->
        downloadState = downloadState + statuses.mapValues { it.value.state }
        val running = statuses.values
          .filter { it.state is FetchState.Running }
          .associate { it.song.id to it.song }
        val finished = statuses.values
          .filter { it.state !is FetchState.Running }
          .map { it.song.id }
          .toSet()
        // Ids absent from the emission are left alone. For example, downloadingSongs {a} with
        // running {b} and finished {a} becomes {b}. Running and finished are complementary filters
        // over one emission, so an id is never in both.
        downloadingSongs = (downloadingSongs + running) - finished
      }
    }

    // Recorded before the collector below starts, so its first emission equals this key and is
    // skipped.
    appliedChartKey = chartSelectionKey()
    // applyChartSnapshots and applyDeezerSnapshot run before refreshDeezer and warmUpYtClient are
    // started.
    applyChartSnapshots()
    applyDeezerSnapshot()
    refreshDeezer()
    refreshCharts()
    warmUpYtClient()

    scope.launch {
      // snapshotFlow re-evaluates chartSelectionKey whenever snapshot state it reads changes and
      // drops consecutive equal values. The explicit check also skips a key that matches one
      // already stored in appliedChartKey.
      snapshotFlow { chartSelectionKey() }.collect { key ->
        if (key == appliedChartKey) return@collect
        appliedChartKey = key
        // A new country or language: show that selection's cached charts, then fetch it.
        switchChartSelection()
        refreshCharts()
      }
    }
  }

  companion object {
    /**
     * Preference key read at construction to seed isRepeat.
     */
    const val KEY_REPEAT = "repeat_on"
    const val PREFIX_YT = "yt:"
    const val SEARCH_DEBOUNCE_MS = 400L
  }
}
