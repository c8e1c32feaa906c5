/*
 * Adds the Deezer editorial rail to a lazy Home list: a headline item, then one item that shows a
 * horizontal row of album cover cards, an error row with retry, or a loading row, based on the
 * engine's editorial albums and error flag. Tapping a card loads that album through the engine,
 * then opens its detail page.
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

/** Baris album pilihan editor dari Deezer di Home, horizontal.
 *  Loading/error diurus di sini sendiri, jadi cukup satu panggilan untuk rail ini. */
internal fun LazyListScope.homeEditorialSection(
    engine: PlaybackEngine,
    onDetail: (DetailPage) -> Unit,
) {
    item(content = ComposableSingletonsHomeEditorialSection.header)
    item {
        val albums = engine.editorialSelection
        when {
            // Albums are checked before the error flag, so an error only shows when the list is
            // empty.
            albums.isNotEmpty() -> LazyRow(
                contentPadding = PaddingValues(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Items are keyed by album id. The scene index masks off the hash's sign bit to
                // stay in 0 to 5, e.g. a hash of -7 gives 2147483641 % 6 = 1.
                items(albums, key = { it.id }) { album ->
                    DeezerCoverCard(
                        engine = engine,
                        title = album.title,
                        subtitle = album.artist,
                        coverUrl = album.coverUrl,
                        seed = (album.title.hashCode() and Int.MAX_VALUE) % 6,
                    ) {
                        // Load album dulu, baru buka halaman DeezerAlbum.
                        engine.loadDeezerAlbum(album)
                        // The detail page gets the album's id, title, artist and both cover URLs
                        // straight from the tapped item.
                        onDetail(
                            DetailPage.DeezerAlbum(
                                id = album.id,
                                title = album.title,
                                artist = album.artist,
                                coverUrl = album.coverUrl,
                                coverBigUrl = album.coverBigUrl,
                            ),
                        )
                    }
                }
            }
            // Retry calls refreshDeezer; with no albums and no error, the loading row shows
            // instead.
            engine.deezerError -> ChartsErrorRow(onRetry = { engine.refreshDeezer() })
            else -> ChartsLoadingRow()
        }
    }
}
