/*
 * Renders the Discover page as one scrolling column: a profile top bar followed by seven catalog
 * sections, each fed by the shared playback engine. While the page is active, it asks the engine
 * to prepare the explore catalog. Sections that open detail pages report their route through
 * onDetail.
 */
package id.qq.magenta.ui.discover

import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.ensureExploreDeezer
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.TopBar
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.MagentaBackground

@Composable
fun DiscoverScreen(
    engine: PlaybackEngine,
    character: Animal,
    // Persona profile data, forwarded into the TopBar so the avatar and
    // star count are rendered at the top of Discover.
    photo: Bitmap? = null,
    starCount: Int = 0,
    onProfileClick: () -> Unit,
    onDetail: (DetailPage) -> Unit,
    followedArtistsStore: FollowedArtistsStore,
    settingsStore: SettingsStore,
    onSearchArtist: (String) -> Unit,
    // Whether this page is the active destination; the catalog fetch only
    // runs while it is.
    isActive: Boolean = false,
) {
    // Warm Deezer's explore catalog once the Discover page becomes active.
    LaunchedEffect(isActive) {
        // The effect restarts whenever isActive changes, so each return to this page calls
        // ensureExploreDeezer again, and a false value triggers nothing.
        if (isActive) engine.ensureExploreDeezer()
    }

    // Add 200 dp of bottom padding so the final section can scroll up past the bottom edge of the
    // viewport.
    LazyColumn(
        // Opaque page root.
        modifier = Modifier
            .fillMaxSize()
            .background(MagentaBackground, RectangleShape),
        contentPadding = PaddingValues(bottom = 200.dp),
    ) {
        // Top bar — persona avatar + name + total star count.
        item {
            TopBar(
                character = character,
                photo = photo,
                starCount = starCount,
                onProfileClick = onProfileClick,
            )
        }

        // The sections are added to the list in this order, so reordering these calls reorders the
        // page. The first two receive no callback.
        discoverCountryChartsSection(engine)
        discoverBestOfGenreSection(engine)
        discoverRadioSection(engine, onDetail)
        discoverTrendingArtistsSection(engine, onDetail)
        discoverWeeklyArtistsSection(engine, onSearchArtist)
        discoverEditorialPlaylistsSection(engine, onDetail)
        discoverMoodsSection(engine, onDetail)
    }
}
