/*
 * Builds the body of a lazy list from the liked songs. The object is itself the content lambda, so
 * a caller can pass it wherever a LazyListScope block is expected, and Compose calls invoke while
 * it lays out the list. A tap sends the song straight to the playlist store, always with the same
 * target playlist. Each row reads that same store to decide whether to draw the check, so rows
 * share state only through the store.
 */
package id.qq.magenta.ui.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import id.qq.magenta.data.Playlist
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.RealCover
import id.qq.magenta.ui.components.isInPlaylist
import id.qq.magenta.ui.components.toggleSong
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/** The liked-songs list: each row shows the cover, title, artist and duration, with a check mark
 *  when the song is already in the playlist; tapping a row hands the song to the playlist store. */
internal class LikedSongsListContent(
    private val likedSongs: List<Song>,
    private val playlistStore: PlaylistStore,
    private val userPlaylist: Playlist,
    private val engine: PlaybackEngine,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        // An empty list adds this placeholder, and the items call below then adds nothing, so only
        // the message shows.
        if (likedSongs.isEmpty()) item { Text("Songs you like will appear here.", color = magentaGrey) }
        // Rows follow the order of likedSongs.
        items(likedSongs) { song ->
            Row(
                Modifier.fillMaxWidth()
                    .clickable(remember { MutableInteractionSource() }, null) { playlistStore.toggleSong(userPlaylist.id, song.id) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The thumbnail is resolved through the engine's thumbnailResolver, which is the
                // only reason the engine is held here.
                RealCover(CoverArtwork.Song(song), song.coverSeed, 40.dp, 8.dp, resolver = engine.thumbnailResolver)
                Spacer(Modifier.width(12.dp))
                // The weight takes the width left over, keeping the check icon at the row's end
                // whatever the title length.
                Column(Modifier.weight(1f)) {
                    Text(song.title, color = magentaInk, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    Text("${song.artist} · ${song.duration}", color = magentaGrey, fontSize = 13.sp)
                }
                // Membership is looked up by the two ids each time the row composes, not held per
                // row.
                if (playlistStore.isInPlaylist(userPlaylist.id, song.id)) {
                    Icon(Icons.Filled.Check, "Added", tint = magentaInk)
                }
            }
        }
    }
}
