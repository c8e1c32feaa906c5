/*
 * Renders the search tab as one scrolling Compose list: a title, a rounded text field with clear
 * and microphone icons, and below it either recent searches, a spinner, an empty notice or results
 * grouped into artists, albums and songs. The query lives in local state and every change is
 * forwarded to SearchViewModel. The view model's results, loading flag and recent searches flow
 * back as collected state and decide which branch is drawn. A SpeechRecognizer is created when the
 * screen enters composition and destroyed when it leaves, and its listener writes recognized text
 * straight into the query. Back presses, scrolling, clearing and song taps all drop keyboard
 * focus.
 */
package id.qq.magenta.ui.search

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.widget.Toast

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.compose.viewModel

import id.qq.magenta.ui.theme.magentaBg
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk
import id.qq.magenta.ui.theme.magentaLavender

/**
 * Navigation is left to the caller: song, artist and album taps only invoke the given callbacks.
 * isActive switches the back handler off, so this screen stops intercepting back presses while it
 * is not the visible tab.
 */
@Composable
internal fun SearchScreen(
    bottomPadding: Dp,
    onSongClick: (Song) -> Unit,
    onArtistClick: (String) -> Unit,
    onAlbumClick: (String) -> Unit,
    isActive: Boolean = true,
    viewModel: SearchViewModel = viewModel()
) {
    // These three flows are the only data from the view model; any change to them recomposes the
    // list and can switch branches below.
    val results by viewModel.resultsState.collectAsState()
    val isLoading by viewModel.isLoadingState.collectAsState()
    val recentSearches by viewModel.recentSearchesState.collectAsState()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    // query is the single source of text for the field. Typing, voice results, tapping a recent
    // search and the clear icon all write it, so each of them triggers the search effect below.
    var query             by remember { mutableStateOf("") }
    // Tracked through onFocusChanged so the clear icon appears only while the field is focused.
    var searchFocused     by remember { mutableStateOf(false) }
    // Set true by the recognizer's onReadyForSpeech callback, not by the mic tap. It is reset on
    // final results, on error, or by a second tap, and it drives the placeholder text and the mic
    // tint.
    var isListening       by remember { mutableStateOf(false) }
    // Two-step back handling: the first press only sets this flag, and a later press opens the
    // exit dialog.
    var backPressedOnce   by remember { mutableStateOf(false) }
    var showExitDialog    by remember { mutableStateOf(false) }
    // Held in a state holder rather than a plain val so startListening and the mic click read
    // whichever recognizer the DisposableEffect currently owns. It is null before setup and after
    // disposal.
    val recognizerRef     = remember { mutableStateOf<SpeechRecognizer?>(null) }
    val listState         = rememberLazyListState()

    // Keyed on query, so the effect restarts on every change, including each partial voice result,
    // and passes the new text to the view model. An empty string is forwarded too.
    LaunchedEffect(query) {
        viewModel.onQueryChange(query)
    }

    // While the flag is unset, a press clears focus and warns with a toast. Once set, every
    // further press shows the dialog, and only the dialog's callbacks clear the flag again.
    BackHandler(enabled = isActive) {
        if (backPressedOnce) {
            showExitDialog = true
        } else {
            backPressedOnce = true
            focusManager.clearFocus()
            Toast.makeText(context, "Press back again to exit", Toast.LENGTH_SHORT).show()
        }
    }

    // Both dialog callbacks close it and re-arm the two-step back sequence, so the next back press
    // shows the toast again.
    if (showExitDialog) {
        ExitDialog(
            onDismiss  = { showExitDialog = false; backPressedOnce = false },
            onContinue = { showExitDialog = false; backPressedOnce = false }
        )
    }

    // Does nothing when the device reports no recognition service or the recognizer is still null;
    // there is no user feedback in either case. It assumes RECORD_AUDIO is already granted, so it
    // is only called after that check.
    val startListening: () -> Unit = {
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            // EXTRA_MAX_RESULTS of 1 asks for a single hypothesis, matching the listener, which
            // only reads the first entry of each result list.
            recognizerRef.value?.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
                // Partial results let the field fill in while the user is still speaking, rather
                // than only after the final result.
                putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            })
        }
    }

    // The callback runs after the system permission prompt: a grant starts listening at once, and
    // a denial only shows a toast.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) startListening()
        else Toast.makeText(context, "Microphone permission required", Toast.LENGTH_SHORT).show()
    }

    // Keyed on Unit, so one recognizer is built per time the screen enters composition, and it is
    // released in onDispose when the screen leaves. The listener closes over the screen's state,
    // so its callbacks update query and isListening directly.
    DisposableEffect(Unit) {
        recognizerRef.value = SpeechRecognizer.createSpeechRecognizer(context).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(p: Bundle?) { isListening = true }
                // The final result ends listening and replaces the query with the top hypothesis.
                // A null bundle or an empty list leaves the query unchanged.
                override fun onResults(b: Bundle?) {
                    isListening = false
                    b?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                        ?.firstOrNull()?.let { query = it }
                }
                // Each partial hypothesis overwrites the query, so a phrase spoken as "blue" then
                // "blue sky" triggers two searches in turn.
                override fun onPartialResults(b: Bundle?) {
                    b?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                        ?.firstOrNull()?.let { query = it }
                }
                // Any recognizer error just ends the listening state; the error code is ignored
                // and the query keeps whatever partial text it had.
                override fun onError(error: Int) { isListening = false }
                override fun onBeginningOfSpeech() {}
                override fun onRmsChanged(rmsdB: Float) {}
                override fun onBufferReceived(buffer: ByteArray?) {}
                override fun onEndOfSpeech() {}
                override fun onEvent(eventType: Int, params: Bundle?) {}
            })
        }
        // Destroying the recognizer and nulling the reference keeps later mic taps from reaching a
        // released instance.
        onDispose {
            recognizerRef.value?.destroy()
            recognizerRef.value = null
        }
    }

    // The effect restarts whenever scrolling starts or stops, and clears focus only on the start.
    // This dismisses the keyboard as soon as the user drags the list.
    LaunchedEffect(listState.isScrollInProgress) {
        if (listState.isScrollInProgress) focusManager.clearFocus()
    }

    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(
            bottom = bottomPadding + MiniPlayerHeight + 16.dp
        ),
        modifier = Modifier
            .fillMaxSize()
            .background(magentaBg)
    ) {

        item {
            Text(
                "Search",
                color = magentaInk,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp)
            )
        }

        item {
            // Modifier order sets the box: outer padding, then clip and background draw the pill,
            // height fixes it at 48.dp, and the inner 14.dp vertical padding leaves 48 − 2×14 =
            // 20.dp for the text row.
            BasicTextField(
                value = query,
                onValueChange = { query = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 12.dp)
                    .clip(RoundedCornerShape(28.dp))
                    .background(magentaCard)
                    .height(48.dp)
                    .onFocusChanged { searchFocused = it.isFocused }
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                textStyle = TextStyle(color = magentaInk, fontSize = 15.sp),
                singleLine = true,
                cursorBrush = SolidColor(magentaInk),
                decorationBox = { inner ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Needs both conditions: with text but no focus, or focus but no text, the
                        // plain search icon is shown instead.
                        if (query.isNotEmpty() && searchFocused) {
                            Icon(
                                imageVector        = Icons.Rounded.Close,
                                contentDescription = "Clear search",
                                tint               = magentaGrey,
                                modifier           = Modifier
                                    .size(20.dp)
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication        = null
                                    ) {
                                        // Focus is cleared before the text is emptied, so the
                                        // keyboard closes and the recent-searches branch returns
                                        // in the same pass.
                                        focusManager.clearFocus()
                                        query = ""
                                    }
                            )
                        } else {
                            Icon(
                                imageVector        = Icons.Rounded.Search,
                                contentDescription = null,
                                tint               = magentaGrey,
                                modifier           = Modifier.size(20.dp)
                            )
                        }
                        Spacer(Modifier.width(10.dp))
                        Box(modifier = Modifier.weight(1f)) {
                            // The placeholder and the inner field share one Box, so the hint is
                            // drawn underneath the empty field. It switches to "Listening…" while
                            // recognition is active.
                            if (query.isEmpty()) {
                                Text(
                                    text     = if (isListening) "Listening…"
                                    else "Search songs, artists, albums",
                                    color    = magentaGrey,
                                    fontSize = 15.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                            inner()
                        }
                        Spacer(Modifier.width(10.dp))
                        // The mic sits outside the text area and is always shown; its tint is the
                        // only visual sign that recognition is running.
                        Icon(
                            imageVector        = Icons.Rounded.Mic,
                            contentDescription = "Voice search",
                            tint               = if (isListening) magentaInk else magentaGrey,
                            modifier           = Modifier
                                .size(20.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication        = null
                                ) {
                                    // A second tap stops an ongoing recognition
                                    if (isListening) {
                                        recognizerRef.value?.stopListening()
                                        isListening = false
                                    } else {
                                        // If permission is already granted, listening starts
                                        // directly. Otherwise the launcher asks, and its callback
                                        // decides.
                                        val perm = Manifest.permission.RECORD_AUDIO
                                        if (ContextCompat.checkSelfPermission(context, perm)
                                            == PackageManager.PERMISSION_GRANTED
                                        ) startListening()
                                        else permissionLauncher.launch(perm)
                                    }
                                }
                        )
                    }
                }
            )
        }

        // Branch order matters: the loading flag and results are only consulted once the query is
        // non-empty, so an empty query always shows recent searches even while a search is still
        // loading.
        if (query.isEmpty()) {
            // Each recent query string is its own item key, so the list is expected to hold
            // distinct strings; Compose rejects duplicate keys in one lazy list.
            items(recentSearches, key = { it }) { recentQuery ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Tapping a row copies it into the query, and the query effect then
                            // runs the search as if it had been typed.
                            query = recentQuery
                        }
                        .padding(start = 40.dp, end = 24.dp, top = 12.dp, bottom = 12.dp)
                ) {
                    Icon(
                        imageVector = Icons.Rounded.History,
                        contentDescription = null,
                        tint = magentaGrey,
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = recentQuery,
                            color = magentaInk,
                            fontSize = 14.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = "Delete",
                        tint = magentaLavender,
                        modifier = Modifier
                            .size(16.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Removal goes through the view model; the row disappears when
                                // recentSearchesState emits the shortened list.
                                viewModel.removeRecentSearch(recentQuery)
                            }
                    )
                }
            }
            // The prompt is always appended after the recent searches, including when there are
            // none.
            item {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp)
                ) {
                    Text("Search for songs, artists, and albums", color = magentaGrey, fontSize = 14.sp)
                }
            }
        } else if (isLoading) {
            // The spinner replaces all results while isLoading is true, so earlier results are
            // hidden until the new ones arrive.
            item {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    CircularProgressIndicator(color = magentaInk, strokeWidth = 2.dp)
                }
            }
        } else if (results.isEmpty()) {
            // Reached only when the query is non-empty and loading has finished with nothing
            // returned.
            item {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp)
                ) {
                    Text("No results found", color = magentaGrey, fontSize = 14.sp)
                }
            }
        } else {
            // filterIsInstance keeps each type's original order, but the sections are always drawn
            // artists, then albums, then songs. For example, results [Song a, Artist b, Song c]
            // give an Artists row [b] and Songs [a, c].
            val artists = results.filterIsInstance<SearchResult.ArtistResult>()
            val albums  = results.filterIsInstance<SearchResult.AlbumResult>()
            val songs   = results.filterIsInstance<SearchResult.SongResult>()

            if (artists.isNotEmpty()) {
                // Each horizontal row sits inside a single list item, so the header, the row and
                // its trailing spacer scroll vertically as one block while the cards scroll
                // sideways.
                item {
                    SectionHeader("Artists")
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        items(artists) { ArtistCard(it, onArtistClick) }
                    }
                    Spacer(Modifier.height(20.dp))
                }
            }

            if (albums.isNotEmpty()) {
                item {
                    SectionHeader("Albums")
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 24.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        items(albums) { AlbumCard(it, onAlbumClick) }
                    }
                    Spacer(Modifier.height(20.dp))
                }
            }

            if (songs.isNotEmpty()) {
                item { SectionHeader("Songs") }
                // Songs are separate list items keyed by song.id, so each id must be unique within
                // the result list.
                itemsIndexed(
                    items = songs,
                    key   = { _, r -> r.song.id }
                ) { _, result ->
                    SongRow(result.song) {
                        // The current query text, not the song, is recorded as a recent search
                        // before the caller's click handler runs.
                        focusManager.clearFocus()
                        viewModel.onRecentClick(query)
                        onSongClick(result.song)
                    }
                }
            }
        }
    }
}
