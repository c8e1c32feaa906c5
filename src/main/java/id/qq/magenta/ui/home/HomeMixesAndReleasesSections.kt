/*
 * Adds Home's "Made for You" and "New Releases" rows, built from MockData's mixes and releases as
 * rows of cover cards with placeholder covers. Tapping a card opens its mix or release page.
 */
package id.qq.magenta.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.dp
import id.qq.magenta.data.MockData.INSTANCE as MockData
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.DeezerCoverCard
import id.qq.magenta.ui.components.SectionHeader
import id.qq.magenta.ui.navigation.DetailPage

fun LazyListScope.homeMixesAndReleasesSections(engine: PlaybackEngine, onDetail: (DetailPage) -> Unit) {
    item { SectionHeader("Made for You") }
    item {
        LazyRow(contentPadding = PaddingValues(horizontal = 24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            items(MockData.madeForYou, key = { it.id }) { mix ->
                DeezerCoverCard(engine, mix.title, mix.totalDuration, "", mix.seed) { onDetail(DetailPage.Mix(mix.id)) }
            }
        }
    }
    item { SectionHeader("New Releases") }
    item {
        LazyRow(contentPadding = PaddingValues(horizontal = 24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            items(MockData.newReleases, key = { it.id }) { song ->
                DeezerCoverCard(engine, song.title, song.artist, "", song.coverSeed) { onDetail(DetailPage.Release(song.id)) }
            }
        }
    }
}
