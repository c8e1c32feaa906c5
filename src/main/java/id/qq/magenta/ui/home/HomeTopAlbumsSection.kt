/*
 * Adds a "Top albums" header and one row item to a lazy list, built from the engine's chart
 * albums. An empty list shows a retry error row when the engine flags a Deezer error, otherwise a
 * loading row. A non-empty list becomes a horizontally scrolling row of cover cards. Tapping a
 * card first asks the engine to load that album, then passes a detail page built from the album's
 * fields to onDetail.
 */
package id.qq.magenta.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.dp

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadDeezerAlbum
import id.qq.magenta.engine.refreshDeezer
import id.qq.magenta.ui.components.ChartsErrorRow
import id.qq.magenta.ui.components.ChartsLoadingRow
import id.qq.magenta.ui.components.DeezerCoverCard
import id.qq.magenta.ui.navigation.DetailPage

/** Home: Top albums (Deezer charts) in a horizontal row. */
fun androidx.compose.foundation.lazy.LazyListScope.homeTopAlbumsSection(
    engine: PlaybackEngine,
    onDetail: (DetailPage) -> Unit,
) {
    item(content = ComposableSingletonsHomeTopAlbumsSection.header)
    item {
        val albums = engine.homeTopAlbums
        if (albums.isEmpty()) {
            // An empty list without the error flag counts as still loading; retry calls
            // engine.refreshDeezer.
            if (engine.deezerError) ChartsErrorRow { engine.refreshDeezer() }
            else ChartsLoadingRow()
        } else {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Album ids are the keys, so they must be unique within the row. Each card's
                // colorSeed clears the hash's sign bit before taking the remainder, giving 0–5;
                // for example, a hash of -7 becomes 2147483641, and 2147483641 % 6 = 1.
                items(albums, key = { it.id }) { album ->
                    DeezerCoverCard(
                        engine = engine,
                        title = album.title,
                        subtitle = album.artist,
                        coverUrl = album.coverUrl,
                        seed = (album.title.hashCode() and 0x7fffffff) % 6,
                        onClick = {
                            engine.loadDeezerAlbum(album)
                            onDetail(
                                DetailPage.DeezerAlbum(
                                    album.id,
                                    album.title,
                                    album.artist,
                                    album.coverUrl,
                                    album.coverBigUrl,
                                )
                            )
                        },
                    )
                }
            }
        }
    }
}
