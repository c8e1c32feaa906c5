/*
 * Adds the genre rail to an Explore lazy list as four separate items: header, chip row, spacer and
 * track list. Chips and list never talk directly; a chip tap writes deezerGenreId on the engine,
 * and the list item reads that same field to pick its tracks from genreTopTracks.
 */
package id.qq.magenta.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezer.DeezerClient
import id.qq.magenta.engine.refreshExploreDeezer
import id.qq.magenta.ui.components.ChartsErrorRow
import id.qq.magenta.ui.components.ChartsLoadingRow
import id.qq.magenta.ui.components.SectionSongListCard
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * The "Best of genre" block on Explore — Deezer-sourced. A horizontal genre chip row
 * selects the active genre; the Deezer top tracks list below reflects the selection.
 */
public fun LazyListScope.discoverBestOfGenreSection(engine: PlaybackEngine) {
    item(content = DiscoverBestOfGenreSectionLambdas.header)
    item {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The genre id is the item key, so ids in DeezerClient.GENRES must be unique or the
            // lazy row rejects them; the key also keeps each chip's remembered interaction source
            // with its genre when the list changes.
            items(DeezerClient.GENRES, key = { it.id }) { genre ->
                val selected = engine.deezerGenreId == genre.id
                // Selection changes only text colour and weight; every chip shares the magentaCard
                // background, and taps show no ripple because indication is null.
                Text(
                    genre.name,
                    modifier = Modifier
                        .clip(RoundedCornerShape(20.dp))
                        .background(magentaCard)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { engine.deezerGenreId = genre.id }
                        .padding(horizontal = 18.dp, vertical = 10.dp),
                    color = if (selected) magentaInk else magentaGrey,
                    fontSize = 14.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
    item { Spacer(Modifier.height(12.dp)) }
    item {
        // orEmpty turns a genre with no map entry into an empty list, so an unfetched genre falls
        // through to the error or loading branch.
        val tracks = engine.genreTopTracks[engine.deezerGenreId].orEmpty()
        // Tracks are checked first, so already cached tracks still show while deezerError is set;
        // the retry row appears only when the selected genre has nothing to show.
        when {
            tracks.isNotEmpty() -> SectionSongListCard(tracks, engine)
            engine.deezerError -> ChartsErrorRow { engine.refreshExploreDeezer() }
            else -> ChartsLoadingRow()
        }
    }
}
