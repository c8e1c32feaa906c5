/*
 * Shows songs as a numbered, scrollable card where each row gets the song, the engine, a cover URL
 * built from the engine and song id, and the full list as its queue.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezerCoverUrl
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaDivider

/**
 * Card + [LazyColumn] lagu Deezer — pakai [itemsIndexed] + kunci stabil.
 */
@Composable
fun SectionSongListCard(songs: List<Song>, engine: PlaybackEngine) {
    // Padding precedes clip, so the rounded clip, background and border all sit inside the 24dp
    // margin; past 320dp tall, the list scrolls within the card.
    LazyColumn(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(magentaCard)
                .border(1.dp, magentaDivider, RoundedCornerShape(20.dp))
                .heightIn(max = 320.dp),
    ) {
        itemsIndexed(
            items = songs,
            key = { index, s -> "${s.id}-$index" },
            contentType = { _, _ -> "section-song-row" },
        ) { index, s ->
            val cover = engine.deezerCoverUrl(s.id)
            SongRow(
                index = index + 1,
                song = s,
                engine = engine,
                showRank = true,
                showCover = true,
                showDivider = index < songs.lastIndex,
                horizontalPadding = 16.dp,
                queue = songs,
                coverUrl = cover,
            )
        }
    }
}
