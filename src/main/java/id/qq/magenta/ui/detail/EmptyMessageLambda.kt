/*
 * Shows a grey placeholder line when a detail page has no songs. The wording depends on the page
 * kind, the engine's loading flags, and whether userPlaylist is non-null.
 */
package id.qq.magenta.ui.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.data.Playlist
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaGrey

@Composable
internal fun LazyItemScope.EmptyMessageLambda(
    page: DetailPage,
    engine: PlaybackEngine,
    userPlaylist: Playlist?,
) {
    // Per-page placeholders. Remote-backed pages (the Deezer kinds and
    // "yt:" artists/albums) show "Loading…" while their loading flag is
    // set and "No songs found" otherwise.
    val emptyText = when {
        // Branches are tested top to bottom, so a Deezer page never reaches the later cases.
        page is DetailPage.DeezerAlbum ||
        page is DetailPage.DeezerArtist ||
        page is DetailPage.DeezerPlaylist ||
        page is DetailPage.DeezerRadio -> {
            if (engine.deezerDetailLoading) "Loading…"
            else "No songs found"
        }
        // Only artist ids carrying the "yt:" prefix consult remoteLoading. Any other artist id
        // falls through to the generic "No songs yet".
        page is DetailPage.Artist && page.artistId.startsWith("yt:") -> {
            if (engine.remoteLoading) "Loading…" else "No songs found"
        }
        page is DetailPage.Album && page.albumId.startsWith("yt:") -> {
            if (engine.remoteLoading) "Loading…" else "No songs found"
        }
        page is DetailPage.Downloads -> "No downloads yet — open a song and tap the download icon at the top of the full player."
        page is DetailPage.LikedSongs -> "No liked songs yet — tap the heart on a song to save it here."
        // A Playlist page with a null userPlaylist falls to the else text. The Add songs hint
        // therefore appears only when userPlaylist is non-null.
        page is DetailPage.Playlist && userPlaylist != null -> "No songs yet — tap Add songs to add some."
        else -> "No songs yet"
    }
    Text(
        text = emptyText,
        fontSize = 15.sp,
        color = magentaGrey,
        modifier = Modifier.Companion.padding(24.dp)
    )
}
