/*
 * The snapshot's top lists under the total card: the top songs, the top artists and the top
 * album, each a titled section of ranked rows with the plays and the time listened. An empty
 * artist list or a missing album shows no section.
 */
package id.qq.magenta.ui.components.snapshot

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.snapshot.SnapshotTopAlbum
import id.qq.magenta.engine.snapshot.SnapshotTopArtist
import id.qq.magenta.engine.snapshot.SnapshotTopSong
import id.qq.magenta.engine.snapshot.formatListenedTime
import id.qq.magenta.ui.theme.magentaAccent
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun SnapshotTopSongsSection(topSongs: List<SnapshotTopSong>) {
    SnapshotSectionTitle("Top songs")
    topSongs.forEachIndexed { i, song -> SnapshotRankRow(i + 1, song.title, song.artist, song.plays, song.totalSeconds) }
}

@Composable
fun SnapshotTopArtistsSection(topArtists: List<SnapshotTopArtist>) {
    if (topArtists.isEmpty()) return
    SnapshotSectionTitle("Top artists")
    topArtists.forEachIndexed { i, artist -> SnapshotRankRow(i + 1, artist.name, null, artist.plays, artist.totalSeconds) }
}

@Composable
fun SnapshotTopAlbumSection(topAlbum: SnapshotTopAlbum?) {
    if (topAlbum == null) return
    SnapshotSectionTitle("Top album")
    SnapshotRankRow(1, topAlbum.name, topAlbum.artist, topAlbum.plays, topAlbum.totalSeconds)
}

@Composable
private fun SnapshotSectionTitle(title: String) {
    Spacer(Modifier.height(20.dp))
    Text(title, color = magentaInk, fontSize = 17.sp, fontWeight = FontWeight.Bold)
    Spacer(Modifier.height(4.dp))
}

@Composable
private fun SnapshotRankRow(rank: Int, name: String, subtitle: String?, plays: Int, seconds: Int) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("$rank", color = magentaAccent, fontSize = 15.sp, fontWeight = FontWeight.Bold, modifier = Modifier.width(28.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(name, color = magentaInk, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (subtitle != null) Text(subtitle, color = magentaGrey, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Text("$plays ${if (plays == 1) "play" else "plays"} · ${formatListenedTime(seconds)}", color = magentaGrey, fontSize = 12.sp)
    }
}
