/*
 * Adds the Discover screen's editorial playlist items to a lazy list. Each entry of
 * engine.editorialPlaylists becomes a header item followed by a horizontally scrolling row of
 * album cards. Tapping a card asks the engine to load that album and then navigates to it through
 * onDetail. With no playlists, an error row with retry appears when engine.deezerError is set;
 * otherwise only a 24dp spacer is added.
 */
package id.qq.magenta.ui.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.loadDeezerAlbum
import id.qq.magenta.engine.refreshExploreDeezer
import id.qq.magenta.ui.components.ChartsErrorRow
import id.qq.magenta.ui.components.DeezerCoverCard
import id.qq.magenta.ui.components.SectionHeader
import id.qq.magenta.ui.navigation.DetailPage

/**
 * Must be called from a lazy list's content builder, since it only adds items to the caller's
 * scope.
 */
fun LazyListScope.discoverEditorialPlaylistsSection(engine: PlaybackEngine, onDetail: (DetailPage) -> Unit) {
    if (engine.editorialPlaylists.isNotEmpty()) {
        // Entries are visited in the map's iteration order, and each one yields two items: the
        // header, then the row.
        for ((criterion, albums) in engine.editorialPlaylists) {
            item {
                SectionHeader(criterion)
            }
            item {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Album ids must be unique within one row, because Compose rejects duplicate
                    // keys. The card's last argument is the title hash masked to non-negative,
                    // then taken mod 6. For example, a hash of -7 masks to 2147483641, which gives
                    // 1.
                    items(albums, key = { it.id }) { album ->
                        DeezerCoverCard(
                            engine,
                            album.title,
                            album.artist,
                            album.coverUrl,
                            (album.title.hashCode() and Integer.MAX_VALUE) % 6
                        ) {
                            // The engine load is called before onDetail, so navigation happens
                            // only after that call returns.
                            engine.loadDeezerAlbum(album)
                            onDetail(
                                DetailPage.DeezerAlbum(
                                    album.id,
                                    album.title,
                                    album.artist,
                                    album.coverUrl,
                                    album.coverBigUrl
                                )
                            )
                        }
                    }
                }
            }
        }
    } else if (engine.deezerError) {
        item {
            // The lambda defers refreshExploreDeezer until the retry is tapped.
            ChartsErrorRow({ engine.refreshExploreDeezer() })
        }
    } else {
        item {
            // Keeps the section's vertical spacing when there is neither data nor an error.
            Spacer(Modifier.height(24.dp))
        }
    }
}
