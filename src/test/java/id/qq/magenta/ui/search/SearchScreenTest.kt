/*
 * The Search tab as TabContainer shows it (SearchScreen.2.kt with the app's engine and stores), driven as a user
 * drives it against the replacement servers: a typed query fills the four tabs, "See more" appends, a track plays
 * and albums, artists and playlists open their pages; a genre chip searches, a played search is kept as recent,
 * re-run and removed; the mic asks for RECORD_AUDIO and searches the recogniser's first result; and the engine's
 * YouTube Music search. MagentaAppTest hands an artist search over from Discover.
 */
package id.qq.magenta.ui.search

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.TestProcess
import id.qq.magenta.engine.search
import id.qq.magenta.ui.ScreenRule
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.RecentSearchStore
import id.qq.magenta.ui.navigation.DetailPage
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/**
 * The screen is already composed by showSearchTab before each test; opened collects every page
 * onDetail asks for, and recent is the same RecentSearchStore instance the screen writes to.
 */
@RunWith(AndroidJUnit4::class)
class SearchScreenTest {
    @get:Rule
    val screen = ScreenRule()
    private val compose get() = screen.compose
    private val app get() = screen.app
    private val engine get() = screen.engine
    /**
     * Set before composing; the tests compare its searches with those of a fresh store to check
     * what was persisted.
     */
    private lateinit var recent: RecentSearchStore
    private val opened = mutableListOf<DetailPage>()

    @Before
    fun showSearchTab() {
        val engine = screen.engine
        recent = RecentSearchStore(app)
        compose.setContent {
            SearchScreen(
                engine, Animal.Cat, onProfileClick = {}, onDetail = { opened += it }, recentSearchStore = recent,
                followedArtistsStore = FollowedArtistsStore(app), playlistStore = PlaylistStore(app),
                searchListState = rememberLazyListState(),
            )
        }
    }

    /**
     * Runs the main looper's clock (the engine's coroutines and the search debounce run on it) until [done]. Unlike
     * ScreenRule.runUntil each step also lets Compose's frames run: the screen's effects start the searches.
     */
    private fun until(done: () -> Boolean) =
        TestProcess.runUntil(timeoutMs = 15_000, step = { TestProcess.step(); compose.waitForIdle() }, done = done)

    /**
     * The search box is the only text-input node on the screen; onNode fails if that stops being
     * so.
     */
    private val field get() = compose.onNode(hasSetTextAction())

    @Test
    fun typedQueryFillsTheTabsLoadsMoreBelowPlaysATrackAndOpensPages() {
        field.performTextInput("pop")
        // The first page holds 20 tracks, and deezerSearching must be false so the search has
        // finished before its album, artist and playlist results are read.
        until { engine.deezerSearchTracks.size == 20 && !engine.deezerSearching }
        val a = engine.deezerSearchAlbums.first()
        val ar = engine.deezerSearchArtists.first()
        val p = engine.deezerSearchPlaylists.first()

        compose.onNodeWithText("Albums").performClick()
        compose.onNodeWithText(a.title).performClick()
        compose.onNodeWithText("Artists").performClick()
        compose.onNodeWithText(ar.name).performClick()
        compose.onNodeWithText("Playlists").performClick()
        compose.onNodeWithText(p.title).performClick()
        // Each opened page carries the fields of the tapped search result, in the order the items
        // were tapped.
        assertEquals(listOf(
            DetailPage.DeezerAlbum(a.id, a.title, a.artist, a.coverUrl, a.coverBigUrl),
            DetailPage.DeezerArtist(ar.id, ar.name, ar.pictureUrl, ar.pictureBigUrl),
            DetailPage.DeezerPlaylist(p.id, p.title, p.owner, p.coverUrl, p.coverBigUrl),
        ), opened)
        assertNull("opening an album plays nothing", engine.currentSong)

        compose.onNodeWithText("Tracks").performClick()
        // Kept to check that "See more" appends tracks rather than replacing them.
        val firstPage = engine.deezerSearchTracks
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToNode(hasText("See more"))
        compose.onNodeWithText("See more").performClick()
        // "See more" brings the list from 20 to 25 tracks, and the first 20 stay the same and in
        // place.
        until { engine.deezerSearchTracks.size == 25 }
        assertEquals(firstPage, engine.deezerSearchTracks.take(20))

        val song = engine.deezerSearchTracks[20]
        compose.onNodeWithText(song.title).performClick()
        until { engine.currentVideoId != null }
        assertEquals(song, engine.currentSong)
        // The video id is the track id with "dz:" swapped for "mgTrack", so dz:2011 would give
        // mgTrack2011.
        assertEquals("mgTrack" + song.id.removePrefix("dz:"), engine.currentVideoId)
    }

    @Test
    fun genreChipSearchesAndAPlayedSearchIsKeptReRunAndRemoved() {
        // The genre chips are not shown at once, so the test waits for one.
        until { screen.shows("Pop") }
        compose.onNodeWithText("Pop").performClick()
        field.assertTextEquals("Pop")
        until { engine.deezerSearchTracks.isNotEmpty() && !engine.deezerSearching }
        compose.onNodeWithText(engine.deezerSearchTracks[0].title).performClick()
        // Playing a result from the search records it in the store that the test holds.
        until { recent.searches == listOf("Pop") }

        field.performClick()
        field.performTextClearance()
        compose.onNodeWithText("Recent searches").assertExists()
        compose.onAllNodesWithText("Pop").onFirst().performClick()  // the recent row comes before the genre chips
        field.assertTextEquals("Pop")
        until { engine.deezerSearchQuery == "Pop" && engine.deezerSearchTracks.isNotEmpty() }

        field.performTextClearance()
        // With the field empty the recent list shows its Clear button; clearing empties both this
        // store and a fresh one over the same preferences.
        compose.onNodeWithContentDescription("Clear").performClick()
        assertEquals(emptyList<String>(), recent.searches)
        assertEquals(emptyList<String>(), RecentSearchStore(app).searches)
        compose.onNodeWithText("Recent searches").assertDoesNotExist()
    }

    @Test
    fun micAsksForTheMicrophoneAndSearchesTheFirstResult() {
        // The device's speech recognition service, which Robolectric's SpeechRecognizer shadow answers for.
        val service = ComponentName(app, RecognitionService::class.java)
        // Registered so that the package manager reports a speech recognition service.
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        shadowOf(app.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))

        compose.onNodeWithContentDescription("Voice search").performClick()
        // The first tap only requests RECORD_AUDIO; the answer is then delivered to the activity
        // on the UI thread, as the system would deliver it.
        val asked = shadowOf(compose.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        compose.runOnUiThread {
            compose.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        compose.onNodeWithText("Listening…").assertExists()

        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        // The recogniser is asked for the device's default locale.
        assertEquals(Locale.getDefault().toLanguageTag(), recognizer.lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        compose.runOnUiThread {
            // Two candidates are returned; the assertions below expect only the first to fill the
            // field and be searched.
            recognizer.triggerOnResults(Bundle().apply {
                putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("coastal calm", "coastal come"))
            })
        }
        field.assertTextEquals("coastal calm")
        until { engine.deezerSearchTracks.isNotEmpty() }
        assertEquals("Coastal Calm", engine.deezerSearchTracks[0].title)
        // The recogniser has been destroyed once it has delivered its results.
        assertTrue(recognizer.isDestroyed)
    }

    @Test
    fun theEngineSearchesYouTubeMusic() {
        // This search runs outside the screen; until polls searchResults, which stays null until
        // the answer arrives.
        compose.runOnUiThread { engine.search("night garden") }
        until { engine.searchResults != null }
        assertEquals("mgTrack2071", engine.searchResults!!.songs.first().videoId)
    }
}
