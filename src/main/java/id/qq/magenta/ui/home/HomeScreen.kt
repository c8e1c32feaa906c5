/*
 * Builds the home feed as one scrolling list: a top bar, then continue-listening, personalised,
 * top-albums, editorial, hits, and mixes and releases sections, in that order. A one-time effect
 * asks the engine to load personalised data. The onDetail callback goes to every section except
 * continue-listening.
 */
package id.qq.magenta.ui.home

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.home.loadPersonalisedHome
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.TopBar
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaBackground

/**
 * Home screen: top bar followed by the home feed sections.
 */
@Composable
fun HomeScreen(
    engine: PlaybackEngine,
    character: Animal,
    bitmap: Bitmap? = null,
    starCount: Int = 0,
    onProfileClick: () -> Unit,
    onDetail: (DetailPage) -> Unit,
) {
    // Load personalised home data on first composition.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition and does not rerun
        // on recomposition.
        engine.loadPersonalisedHome()
    }

    // Read during composition and handed to the personalised sections.
    val personalisedSections = engine.personalisedSections

    // The 200.dp bottom padding lets the last section scroll that far above the list's bottom
    // edge.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(magentaBackground),
        contentPadding = PaddingValues(bottom = 200.dp),
    ) {
        // The top bar is an ordinary list item, so it scrolls away with the feed.
        item {
            TopBar(character, bitmap, starCount, onProfileClick)
        }

        // Continue Listening — first section.
        homeContinueListeningSection(engine)

        // Personalised sections.
        homePersonalisedSections(personalisedSections, engine, onDetail)

        // Your top albums.
        homeTopAlbumsSection(engine, onDetail)

        // Editorial sections.
        homeEditorialSection(engine, onDetail)

        // Hits playlist.
        homeHitsPlaylistSection(engine, onDetail)

        // Made for you and new releases.
        homeMixesAndReleasesSections(engine, onDetail)
    }
}
