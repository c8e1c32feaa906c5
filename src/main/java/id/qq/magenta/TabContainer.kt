/*
 * Hosts the app's main tabs by composing a screen for every MagentaDestination entry inside one
 * full-size Box, with each screen stacked over the others. The chosen destination decides each
 * layer's target opacity, stacking order and, for Discover and Search, the isActive flag.
 * Stores, the playback engine and the profile data are passed straight through to the screens. The
 * caller owns the Search list's scroll state.
 */
package id.qq.magenta

import android.graphics.Bitmap
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.zIndex
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.RecentSearchStore
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.discover.DiscoverScreen
import id.qq.magenta.ui.home.HomeScreen
import id.qq.magenta.ui.library.LibraryScreen
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.navigation.MagentaDestination
import id.qq.magenta.ui.search.SearchScreen
import id.qq.magenta.ui.theme.magentaBackground

/**
 * Kept-alive tab host: every main tab's screen stays composed, stacked on top of each
 * other, and only the selected one is faded in and drawn.
 */
@Composable
fun TabContainer(
    destination: MagentaDestination,
    engine: PlaybackEngine,
    character: Animal,
    profilePhoto: android.graphics.Bitmap? = null,
    starCount: Int = 0,
    onProfileClick: () -> Unit,
    onDetail: (DetailPage) -> Unit,
    playlistStore: PlaylistStore,
    downloadStore: DownloadStore,
    recentSearchStore: RecentSearchStore,
    followedArtistsStore: FollowedArtistsStore,
    savedAlbumsStore: SavedAlbumsStore,
    savedPlaylistsStore: SavedPlaylistsStore,
    likedSongsStore: LikedSongsStore,
    settingsStore: SettingsStore,
    onSearchArtist: (String) -> Unit,
    /** Scroll state of the Search screen's catalogue list. */
    searchListState: androidx.compose.foundation.lazy.LazyListState,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(magentaBackground, RectangleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // key(tab) ties each layer's composition and its animation state to the tab value, not to
        // its position in the loop.
        MagentaDestination.entries.forEach { tab ->
            key(tab) {
                // All tabs stay composed; non-selected ones fade to fully transparent.
                val isSelected = tab == destination
                // Switching tabs changes two targets at once: the old tab heads to 0 and the new
                // one to 1.
                val targetAlpha = if (isSelected) 1f else 0f

                // Both layers fade over the same 150 ms tween, so during a switch both are drawn:
                // for example, 75 ms in, the old tab is near 0.5 and the new one is near 0.5.
                val alpha by animateFloatAsState(
                    targetValue = targetAlpha,
                    animationSpec = tween(150),
                    label = "tabFade",
                )

                // zIndex changes at once, not with the fade, so the incoming tab is drawn above
                // the outgoing one for the whole crossfade, and Compose hit-tests it first.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .zIndex(if (isSelected) 1f else 0f)
                        .graphicsLayer { this.alpha = alpha }
                        .drawWithContent {
                            // Skip drawing fully transparent tabs
                            if (alpha > 0f) {
                                // An alpha of exactly 0 is reached only when the fade-out ends, so
                                // a tab that is leaving keeps drawing until its animation
                                // finishes.
                                drawContent()
                            }
                        },
                ) {
                    // Destinations other than these four fall to the empty branch and leave an
                    // empty layer.
                    when (tab) {
                        // `isActive` is true only for the tab currently selected.
                        MagentaDestination.Home -> HomeScreen(engine = engine, character = character, bitmap = profilePhoto, starCount = starCount, onProfileClick = onProfileClick, onDetail = onDetail)
                        // Discover gets isActive = isSelected, so it sees the flag become false
                        // as soon as the user leaves, even while it is still fading out.
                        MagentaDestination.Discover -> DiscoverScreen(engine = engine, character = character, photo = profilePhoto, starCount = starCount, onProfileClick = onProfileClick, onDetail = onDetail, followedArtistsStore = followedArtistsStore, settingsStore = settingsStore, onSearchArtist = onSearchArtist, isActive = isSelected)
                        // Library gets the playlist, download and saved-item stores, and no
                        // isActive flag.
                        MagentaDestination.Library -> LibraryScreen(engine = engine, character = character, bitmap = profilePhoto, starCount = starCount, onProfileClick = onProfileClick, onDetail = onDetail, playlistStore = playlistStore, downloadStore = downloadStore, followedArtistsStore = followedArtistsStore, savedAlbumsStore = savedAlbumsStore, savedPlaylistsStore = savedPlaylistsStore, likedSongsStore = likedSongsStore)
                        // Search also takes the caller's list state, so its scroll position lives
                        // outside this composable.
                        MagentaDestination.Search -> SearchScreen(engine = engine, character = character, photo = profilePhoto, starCount = starCount, onProfileClick = onProfileClick, onDetail = onDetail, recentSearchStore = recentSearchStore, followedArtistsStore = followedArtistsStore, playlistStore = playlistStore, isActive = isSelected, searchListState = searchListState)
                        else -> {}
                    }
                }
            }
        }
    }
}
