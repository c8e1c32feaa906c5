/*
 * Adds the two Discover blocks fed by refreshCharts: the chart country's weekly top artists as round
 * cover cards, a tap handing the name to the artist search, and the YouTube Music moods as chips, a
 * tap loading the mood's playlists and opening its page. Each is a header item and one item that
 * shows the list, an error row with retry, or a loading row.
 */
package id.qq.magenta.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadMoodPage
import id.qq.magenta.engine.refreshCharts
import id.qq.magenta.ui.components.ChartsErrorRow
import id.qq.magenta.ui.components.ChartsLoadingRow
import id.qq.magenta.ui.components.DeezerCoverCard
import id.qq.magenta.ui.components.SectionHeader
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaInk

fun LazyListScope.discoverWeeklyArtistsSection(engine: PlaybackEngine, onSearchArtist: (String) -> Unit) {
    item { SectionHeader("Weekly Top Artists") }
    item {
        val artists = engine.weeklyArtists
        if (artists.isNotEmpty()) {
            LazyRow(contentPadding = PaddingValues(horizontal = 24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // The chart gives names only, so each card shows its placeholder cover.
                items(artists) { name ->
                    DeezerCoverCard(engine, name, "", "", (name.hashCode() and 0x7fffffff) % 6, round = true) { onSearchArtist(name) }
                }
            }
        } else if (engine.weeklyArtistsError) ChartsErrorRow { engine.refreshCharts() }
        else ChartsLoadingRow()
    }
}

fun LazyListScope.discoverMoodsSection(engine: PlaybackEngine, onDetail: (DetailPage) -> Unit) {
    item { SectionHeader("Moods & Genres") }
    item {
        val moods = engine.exploreMoods
        if (moods.isNotEmpty()) {
            LazyRow(contentPadding = PaddingValues(horizontal = 24.dp, vertical = 2.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                items(moods) { mood ->
                    Text(mood.name,
                        fontSize = 14.sp,
                        color = magentaInk,
                        modifier = Modifier
                            .clip(RoundedCornerShape(20.dp))
                            .background(magentaCard)
                            .clickable(remember { MutableInteractionSource() }, null) {
                                engine.loadMoodPage(mood); onDetail(DetailPage.MoodBrowse(mood.browseId, mood.params, mood.name))
                            }
                            .padding(horizontal = 18.dp, vertical = 10.dp))
                }
            }
        } else if (engine.exploreError) ChartsErrorRow { engine.refreshCharts() }
        else ChartsLoadingRow()
    }
}
