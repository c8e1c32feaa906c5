/*
 * Builds the search tab as one lazy list that switches between browse mode and result mode,
 * depending on whether the query text is empty. The local query state is the hub of the screen.
 * Typing, a recent-search tap, a discover pick, an artist request from the engine and a speech
 * result all write it. An effect keyed on it then starts or clears the engine search, whose track,
 * artist, album and playlist lists are read back on recomposition. Speech recognition keeps its
 * recognizer in state, so whichever comes first can destroy it: a callback, the catch branch or
 * disposal.
 */
package id.qq.magenta.ui.search

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.applyPendingGenres
import id.qq.magenta.engine.clearDeezerSearch
import id.qq.magenta.engine.consumeArtistSearchQuery
import id.qq.magenta.engine.ensureExploreDeezer
import id.qq.magenta.engine.searchDeezer
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.RecentSearchStore
import id.qq.magenta.ui.components.add
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.search.SearchScreenComposableSingletons.DeezerSearchingIndicator
import id.qq.magenta.ui.search.SearchScreenComposableSingletons.RecentSearchesSection
import id.qq.magenta.ui.theme.magentaBackground
import java.util.Locale

/**
 * The caller owns searchListState, so the scroll position survives this composable leaving and
 * re-entering composition.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SearchScreen(
    engine: PlaybackEngine,
    character: Animal,
    photo: Bitmap? = null,
    starCount: Int = 0,
    onProfileClick: () -> Unit,
    onDetail: (DetailPage) -> Unit,
    recentSearchStore: RecentSearchStore,
    followedArtistsStore: FollowedArtistsStore,
    playlistStore: PlaylistStore,
    isActive: Boolean = true,
    searchListState: LazyListState,
) {
    // An empty string means browse mode, and any other text means result mode; every branch below
    // depends on this.
    var query by remember { mutableStateOf("") }
    var isSearchFocused by remember { mutableStateOf(false) }

    // Resets to collapsed whenever the tab becomes inactive, as the isActive effect below shows.
    var browseCategoriesExpanded by remember { mutableStateOf(false) }
    val focusManager = LocalFocusManager.current
    val ctx = LocalContext.current

    // Auto-dismiss keyboard focus when the keyboard hides
    val imeVisible = WindowInsets.isImeVisible
    // Holds the previous keyboard visibility so that only a shown-to-hidden change clears focus.
    // If the keyboard was already hidden when the field gained focus, nothing is cleared.
    var wasImeVisible by remember { mutableStateOf(false) }
    LaunchedEffect(imeVisible) {
        // Example: visibility goes true, then false, while the field is focused, so focus is
        // cleared and the recent-search section below disappears.
        if (wasImeVisible && !imeVisible && isSearchFocused) {
            focusManager.clearFocus()
        }
        wasImeVisible = imeVisible
    }

    // Tell engine whether the search tab is visible; apply pending genres when leaving
    LaunchedEffect(isActive) {
        // Runs again on every change of isActive, and once on first composition with its starting
        // value.
        engine.searchTabActive = isActive
        if (!isActive) {
            browseCategoriesExpanded = false
            // Leaving the tab is the point at which queued genre changes are pushed to the engine.
            engine.applyPendingGenres()
        }
        if (isActive) engine.ensureExploreDeezer()
    }

    val deezerSearching = engine.deezerSearching

    // ── Search execution ──
    LaunchedEffect(query) {
        // Each new query restarts this effect, which cancels the previous run if it is still
        // suspended. Clearing the text also clears the engine's results rather than leaving them
        // stale.
        if (query.isNotEmpty()) engine.searchDeezer(query) else engine.clearDeezerSearch()
    }

    // Navigate to search with artist pre-filled
    val artistQuery = engine.artistSearchQuery
    // Keyed on the value, so a new artist name from the engine replaces the query and then starts
    // a search through the query effect above.
    LaunchedEffect(artistQuery) {
        if (artistQuery != null) {
            query = artistQuery
            // Called only after the value has been copied into query.
            engine.consumeArtistSearchQuery()
        }
    }

    // ── STT ──
    var recognizer by remember { mutableStateOf<SpeechRecognizer?>(null) }
    var isListening by remember { mutableStateOf(false) }
    fun startListening() {
        // Returns without feedback when the device has no recognition service, so isListening
        // stays false.
        if (!SpeechRecognizer.isRecognitionAvailable(ctx)) return
        try {
            val speechRecognizer = SpeechRecognizer.createSpeechRecognizer(ctx)
            // Kept in state so the dispose handler, and SearchField through its setter, can reach
            // and destroy the active instance.
            recognizer = speechRecognizer
            speechRecognizer.setRecognitionListener(
                object : RecognitionListener {
                    override fun onReadyForSpeech(params: Bundle?) {}
                    override fun onBeginningOfSpeech() {}
                    override fun onRmsChanged(rmsdB: Float) {}
                    override fun onBufferReceived(buffer: ByteArray?) {}
                    override fun onEndOfSpeech() {
                        isListening = false
                    }

                    override fun onError(error: Int) {
                        isListening = false
                        // Each recognizer is used once; both error and results destroy it and drop
                        // the reference.
                        speechRecognizer.destroy()
                        recognizer = null
                    }

                    override fun onResults(results: Bundle?) {
                        // Only the first candidate is read, matching the single result asked for
                        // in the intent; a null or empty result leaves the current query as it
                        // was.
                        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                        if (!text.isNullOrEmpty()) query = text
                        isListening = false
                        speechRecognizer.destroy()
                        recognizer = null
                    }

                    override fun onPartialResults(partialResults: Bundle?) {}
                    override fun onEvent(eventType: Int, params: Bundle?) {}
                }
            )
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
            }
            // Set before starting, so the UI shows listening right away; the callbacks reset it.
            isListening = true
            speechRecognizer.startListening(intent)
        } catch (_: Exception) {
            isListening = false
            // Destroys whatever instance was stored before the failure, which may be the one just
            // created.
            recognizer?.destroy()
            recognizer = null
        }
    }

    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        // The permission result starts listening only when granted; a denial does nothing.
        granted -> if (granted) startListening()
    }

    DisposableEffect(Unit) {
        onDispose {
            // Releases a recognizer that is still running when the screen leaves composition,
            // because no callback may arrive after that.
            recognizer?.destroy()
            recognizer = null
        }
    }

    val isTyping = query.isNotEmpty()
    // With an empty query these lists are forced empty, so results still held by the engine never
    // appear in browse mode.
    val deezerSearchTracks = if (isTyping) engine.deezerSearchTracks else emptyList()
    val deezerSearchArtists = if (isTyping) engine.deezerSearchArtists else emptyList()
    val deezerSearchAlbums = if (isTyping) engine.deezerSearchAlbums else emptyList()
    val deezerSearchPlaylists = if (isTyping) engine.deezerSearchPlaylists else emptyList()

    // A query is recorded as a recent search once a track from its results is played (the results
    // list becomes the engine's queue).
    LaunchedEffect(engine.currentSong) {
        if (isTyping && engine.queue === deezerSearchTracks) recentSearchStore.add(query)
    }

    // Dragging the list closes the keyboard.
    LaunchedEffect(searchListState.isScrollInProgress) {
        if (searchListState.isScrollInProgress) focusManager.clearFocus()
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(magentaBackground),
        state = searchListState,
        contentPadding = PaddingValues(bottom = 200.dp),
    ) {
        item { SearchHeader(character, photo, starCount, onProfileClick) }

        item(content = SearchScreenComposableSingletons.searchHeader)

        item {
            SearchField(
                query, { query = it },
                isSearchFocused, { isSearchFocused = it },
                focusManager,
                isListening, { isListening = it },
                recognizer, { recognizer = it },
                ctx,
                ::startListening,
                permissionLauncher,
            )
        }

        // Shown only while the field is focused with empty text. Each search string is its own
        // item key, so the store must not hold duplicates, or the lazy list rejects the repeated
        // key.
        if (isSearchFocused && !isTyping && recentSearchStore.searches.isNotEmpty()) {
            item { RecentSearchesSection() }
            items(
                items = recentSearchStore.searches,
                key = { it },
            ) { searchItem -> RecentSearchItem(searchItem, recentSearchStore) { query = searchItem } }
        }

        // ── Typing mode: Tabbed results ──
        if (isTyping) {
            item(content = SearchScreenComposableSingletons.resultsHeader)
            item { SearchResultsTabs(engine) }

            // The spinner appears only while the engine is searching and all four lists are empty;
            // partial results replace it.
            if (deezerSearching && deezerSearchTracks.isEmpty() && deezerSearchArtists.isEmpty() && deezerSearchAlbums.isEmpty() && deezerSearchPlaylists.isEmpty()) {
                item { DeezerSearchingIndicator() }
            }

            // With the same all-empty condition but no search running, the no-results message is
            // shown instead.
            if (!deezerSearching && deezerSearchTracks.isEmpty() && deezerSearchArtists.isEmpty() && deezerSearchAlbums.isEmpty() && deezerSearchPlaylists.isEmpty()) {
                item { NoResults(query) }
            }

            // Tab indexes as used here: 0 tracks, 1 albums, 2 artists, 3 playlists.
            if (engine.deezerSearchTab == 0) {
                items(
                    count = deezerSearchTracks.size,
                    key = { index -> deezerSearchTracks[index].let { it.id.ifEmpty { "${it.title}_${it.artist}" } } },
                ) { index ->
                    DeezerSearchResultItem(deezerSearchTracks, engine, deezerSearchArtists, deezerSearchAlbums, deezerSearchPlaylists, index)
                }
            }
            // The load-more row is added only for the visible tab, and only while the engine
            // reports more pages for it.
            if (engine.deezerSearchTab == 0 && engine.deezerSearchTracksHasMore) {
                item { DeezerLoadMoreIndicator(engine) }
            }

            if (engine.deezerSearchTab == 2) {
                items(
                    items = deezerSearchArtists,
                    key = { it.id },
                ) { artist -> DeezerArtistItem(artist, engine, onDetail, followedArtistsStore) }
            }
            if (engine.deezerSearchTab == 2 && engine.deezerSearchArtistsHasMore) {
                item { DeezerLoadMoreIndicator(engine) }
            }

            if (engine.deezerSearchTab == 1) {
                items(
                    items = deezerSearchAlbums,
                    key = { "${it.id}_${it.title}" },
                ) { album -> DeezerAlbumItem(album, engine, onDetail) }
            }
            if (engine.deezerSearchTab == 1 && engine.deezerSearchAlbumsHasMore) {
                item { DeezerLoadMoreIndicator(engine) }
            }

            if (engine.deezerSearchTab == 3) {
                items(
                    items = deezerSearchPlaylists,
                    key = { it.id },
                ) { playlist -> DeezerPlaylistItem(playlist, engine, onDetail) }
            }
            if (engine.deezerSearchTab == 3 && engine.deezerSearchPlaylistsHasMore) {
                item { DeezerLoadMoreIndicator(engine) }
            }
        }

        // ── Browse mode (no typing) ──
        else {
            item(content = SearchScreenComposableSingletons.browseCategoriesHeader)

            // Picking an item in the discover section sets query, which switches the list into
            // result mode and starts a search.
            item { DiscoverSection(engine, browseCategoriesExpanded, { browseCategoriesExpanded = it }) { query = it } }
        }

        item(content = SearchScreenComposableSingletons.bottomSpacer)
    }
}
