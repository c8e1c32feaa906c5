/*
 * Adds the Discover list's trending-artists section, built from the engine's Deezer artists. A
 * title item is always emitted, and a second item switches between a row of artist cards, an error
 * row with retry, and a loading row. Tapping a card loads that artist in the engine before
 * navigating to its detail page.
 */
package id.qq.magenta.ui.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.dp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadDeezerArtist
import id.qq.magenta.engine.refreshDeezer
import id.qq.magenta.ui.components.ChartsErrorRow
import id.qq.magenta.ui.components.ChartsLoadingRow
import id.qq.magenta.ui.components.DeezerCoverCard
import id.qq.magenta.ui.navigation.DetailPage

// ── Trending artists (Deezer) ────────────────────────
fun LazyListScope.discoverTrendingArtistsSection(engine: PlaybackEngine, onDetail: (DetailPage) -> Unit) {
    item(content = DiscoverTrendingArtistsSectionLambdas.header)
    // The whole row lives in one list item, so changing state swaps a single entry.
    item {
        val homeTopArtists = engine.homeTopArtists
        // Any loaded artists are shown even if deezerError is set; an empty list without an error
        // counts as loading.
        if (homeTopArtists.isNotEmpty()) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Artist ids must be unique within the list, because Compose rejects duplicate
                // item keys.
                items(homeTopArtists, key = { it.id }) { artist ->
                    // Palette slot derived from the artist name, kept non-negative
                    DeezerCoverCard(engine, artist.name, "", artist.pictureUrl, (artist.name.hashCode() and 0x7fffffff) % 6,
                        round = true,
                        onClick = { engine.loadDeezerArtist(artist); onDetail(DetailPage.DeezerArtist(artist.id, artist.name, artist.pictureUrl, artist.pictureBigUrl)) })
                }
            }
        } else if (engine.deezerError) ChartsErrorRow { engine.refreshDeezer() }
        else ChartsLoadingRow()
    }
}
