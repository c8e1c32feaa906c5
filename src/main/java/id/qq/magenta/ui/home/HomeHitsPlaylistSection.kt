/*
 * Adds a "Hits Playlist" section to a lazy list: a header item, then one item whose content
 * depends on the engine's state when it composes. A non-empty hitsPlaylists list becomes a
 * horizontal row of cover cards. Otherwise the error flag chooses between a retry row and a
 * loading row. Tapping a card starts the playlist load in the engine and then opens its detail
 * page.
 */
package id.qq.magenta.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.dp

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadDeezerPlaylist
import id.qq.magenta.engine.refreshDeezer
import id.qq.magenta.ui.components.ChartsErrorRow
import id.qq.magenta.ui.components.ChartsLoadingRow
import id.qq.magenta.ui.components.DeezerCoverCard
import id.qq.magenta.ui.navigation.DetailPage

fun LazyListScope.homeHitsPlaylistSection(
    engine: PlaybackEngine,
    onDetail: (DetailPage) -> Unit,
) {
    item(content = ComposableSingletonsHomeHitsPlaylistSection.header)
    item {
        // The list is checked before the error flag, so playlists are shown even when deezerError
        // is also set.
        val hitsPlaylists = engine.hitsPlaylists
        if (hitsPlaylists.isNotEmpty()) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Ids serve as keys, so they must be unique within the row. In the card below,
                // masking with 0x7FFFFFFF clears the sign bit so the palette slot stays in 0..5;
                // for example, a hash of -7 becomes 2147483641, which gives slot 1.
                items(hitsPlaylists, key = { it.id }) { playlist ->
                    DeezerCoverCard(
                        engine = engine,
                        title = playlist.title,
                        subtitle = "${playlist.owner} · ${playlist.trackCount} songs",
                        coverUrl = playlist.coverUrl,
                        // Stable palette slot derived from the playlist id
                        seed = (playlist.id.hashCode().and(0x7FFFFFFF) % 6),
                        round = false,
                    ) {
                        // The load is started before navigating, and the detail page gets only the
                        // playlist's summary fields.
                        engine.loadDeezerPlaylist(playlist)
                        onDetail(
                            DetailPage.DeezerPlaylist(
                                playlist.id,
                                playlist.title,
                                playlist.owner,
                                playlist.coverUrl,
                                playlist.coverBigUrl,
                            ),
                        )
                    }
                }
            }
        } else if (engine.deezerError) {
            // Reached only when the list is empty and the error flag is set; retry calls
            // refreshDeezer on the engine.
            ChartsErrorRow { engine.refreshDeezer() }
        } else {
            // An empty list with no error flag set also lands here, so zero playlists shows as
            // loading.
            ChartsLoadingRow()
        }
    }
}
