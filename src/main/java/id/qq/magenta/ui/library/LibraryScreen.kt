/*
 * Builds the library tab as one scrolling list whose sections depend on a single filter string
 * held in local state. Changing the filter pill rewrites that string, and the per-section booleans
 * are recomputed on the next recomposition. Each row reads its data from the store objects passed
 * in. Taps are mostly forwarded to onDetail with the tapped object. Imported Deezer playlists and
 * albums instead get a placeholder detail object, followed by an import request to the engine. A
 * create-playlist dialog sits outside the list and is driven by two state values that every close
 * path resets.
 */
package id.qq.magenta.ui.library

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import coil.compose.AsyncImage
import id.qq.magenta.data.Album
import id.qq.magenta.data.Artist
import id.qq.magenta.data.MockData
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.components.savedAlbums
import id.qq.magenta.ui.components.savedEps
import id.qq.magenta.ui.theme.magentaBackground
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaInk
import id.qq.magenta.ui.theme.magentaMuted

/**
 * Library tab with filter pills (All, Playlists, Albums, Artists) and the
 * liked songs, playlists, albums, followed artists and downloads below.
 *
 * The header's profile click is forwarded to [onProfileClick]; the
 * "Create Playlist" button opens a dialog that adds a playlist to
 * [playlistStore].
 */
@Composable
fun LibraryScreen(
    engine: PlaybackEngine,
    character: Animal,
    bitmap: Bitmap? = null,
    starCount: Int = 0,
    onProfileClick: () -> Unit,
    onDetail: (Any) -> Unit,
    playlistStore: PlaylistStore,
    downloadStore: DownloadStore,
    followedArtistsStore: FollowedArtistsStore,
    savedAlbumsStore: SavedAlbumsStore,
    savedPlaylistsStore: SavedPlaylistsStore,
    likedSongsStore: LikedSongsStore
) {
    // Current filter label, held with remember, so it survives recomposition but not a
    // configuration change. It must equal one of the literals in filters exactly; any other string
    // would hide every section except the header and the pills.
    var filter by remember { mutableStateOf("All") }

    // Read userPlaylists directly from the store
    val userPlaylists = playlistStore.userPlaylists
    // Dialog visibility and the text being typed. Cancel, dismiss and create all reset the name to
    // "", so the dialog always reopens empty.
    var showCreateDialog by remember { mutableStateOf(false) }
    var newPlaylistName by remember { mutableStateOf("") }

    // The list order sets the order of the pills, and each label must match the string comparisons
    // in the flags below.
    val filters = listOf("All", "Playlists", "Albums", "Artists")

    // Liked songs and downloads appear only under "All", while the other three sections also
    // appear under their own pill. For example, filter "Albums" gives showAlbums true and the
    // other four flags false.
    val showLiked = filter == "All"
    val showPlaylists = filter == "All" || filter == "Playlists"
    val showAlbums = filter == "All" || filter == "Albums"
    val showArtists = filter == "All" || filter == "Artists"
    val showDownloads = filter == "All"

    // The bottom content padding adds 200dp of scrollable empty space after the last item.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(magentaBackground),
        contentPadding = PaddingValues(bottom = 200.dp)
    ) {
        // The header gets the nullable bitmap and starCount exactly as passed, including their
        // defaults of null and 0.
        item {
            LibraryHeader(
                character = character,
                characterBitmap = bitmap,
                starCount = starCount,
                onProfileClick = onProfileClick
            )
        }

        // onSelect only writes the filter state; the list then recomposes with new visibility
        // flags.
        item {
            LibraryFilters(
                filters = filters,
                current = filter,
                onSelect = { filter = it }
            )
        }

        // Pinned "Liked Songs"
        if (showLiked) {
            // A pinned entry that appears only in the unfiltered view.
            item { LibraryLikedSongs(onDetail = onDetail, likedSongsStore = likedSongsStore) }
        }

        // User-created playlists (declared above)
        if (showPlaylists) {
            // "Create Playlist" button
            item {
                // The button only raises the flag; the dialog itself is composed after the
                // LazyColumn, not as a list item.
                LibraryNewPlaylistButton(onClick = { showCreateDialog = true })
            }

            // The hint appears only when both user-created and imported playlists are empty. If
            // either list has entries, no hint is shown even though the other group renders
            // nothing.
            if (userPlaylists.isEmpty() && savedPlaylistsStore.savedPlaylists.isEmpty()) {
                item { LibraryEmptyHint() }
            }

            // Rows are keyed by position, so each row reads userPlaylists at its index during
            // composition.
            items(userPlaylists.size) { index ->
                val p = userPlaylists[index]
                // A playlist whose songIds contain the literal "liked" is treated specially. Its
                // card has no border, and its count shows likedSongsStore.songs.size instead of
                // its own list size. For example, songIds ["liked"] with 40 liked songs renders
                // "Playlist · 40 songs".
                val isLiked = p.songIds.any { it == "liked" }
                // Modifier order matters here. Outer padding spaces the cards. The clip comes
                // before border, background and clickable, so all three follow the rounded shape.
                // The inner 8dp padding sits after clickable, so the whole card area responds to
                // taps.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .then(if (!isLiked) Modifier.border(1.dp, magentaInk, RoundedCornerShape(8.dp)) else Modifier)
                        .background(magentaCard)
                        .clickable { onDetail(p) }
                        .padding(8.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(magentaBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon depends on both name and animal, while the content description
                        // and tint depend on the name alone.
                        Icon(playlistIcon(p.name, animal = p.animal), playlistIconDesc(p.name), tint = playlistIconTint(p.name), modifier = Modifier.size(32.dp))
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(
                            p.name,
                            color = magentaInk,
                            fontWeight = FontWeight.Medium,
                            fontSize = 14.sp
                        )
                        Text(
                            "Playlist \u00B7 ${if (isLiked) likedSongsStore.songs.size else p.songIds.size} songs",
                            color = magentaMuted,
                            fontSize = 13.sp
                        )
                    }
                    // The trailing icon uses the "default" key and has no click handler of its
                    // own; tapping it hits the row's clickable.
                    Icon(playlistIcon("default"), "Play", tint = playlistIconTint("default"), modifier = Modifier.size(16.dp))
                }
            }

            // Imported Deezer playlists
            val savedPlaylists = savedPlaylistsStore.savedPlaylists
            // Unlike the Albums and Artists titles, this heading is omitted when there is nothing
            // under it.
            if (savedPlaylists.isNotEmpty()) {
                item { LibrarySectionTitle("Imported playlists") }
            }
            // Imported playlist rows always have a border and show a fixed subtitle instead of a
            // song count.
            items(savedPlaylists.size) { index ->
                val sp = savedPlaylists[index]
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, magentaInk, RoundedCornerShape(8.dp))
                        .background(magentaCard)
                        .clickable {
                            // The detail screen is opened with a placeholder that has no songs and
                            // loading and imported set to true. It is labelled "Playlist" and
                            // "IMPORTED", with art from powerOf2Art(imageUrl). The import request
                            // to the engine is made only after this onDetail call.
                            onDetail(
                                id.qq.magenta.data.AlbumDetail(
                                    album = Album(sp.id, sp.name, "Playlist", "IMPORTED", powerOf2Art(sp.imageUrl), emptyList()),
                                    songs = emptyList(),
                                    loading = true,
                                    imported = true,
                                )
                            )
                            // Imported playlists go through the same engine call as imported
                            // albums, with topLevel = true.
                            engine.importDeezerAlbum(sp.id, topLevel = true)
                        }
                        .padding(8.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(magentaBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        // Without a local cover path, this row falls back to a music emoji rather
                        // than the default icon used elsewhere.
                        if (sp.coverPath != null) {
                            AsyncImage(sp.coverPath, sp.name, contentScale = ContentScale.FillBounds, modifier = Modifier.fillMaxSize())
                        } else {
                            Text("🎵", fontSize = 32.sp)
                        }
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(
                            sp.name,
                            color = magentaInk,
                            fontWeight = FontWeight.Medium,
                            fontSize = 14.sp
                        )
                        Text(
                            "Imported Playlist",
                            color = magentaMuted,
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }

        // Albums (includes imported Deezer albums)
        if (showAlbums) {
            // The Albums title shows whenever this filter allows it, even when the section is
            // empty, in which case a hint follows it.
            item { LibrarySectionTitle("Albums") }
            // Three sources are read once per composition: saved albums, saved EPs and imported
            // Deezer albums. The rows below render them in the order albums, imported albums, then
            // EPs.
            val albums = savedAlbumsStore.savedAlbums()
            val eps = savedAlbumsStore.savedEps()
            val savedDeezer = savedAlbumsStore.savedDeezerAlbums
            // The hint appears only when all three sources are empty.
            if (albums.isEmpty() && eps.isEmpty() && savedDeezer.isEmpty()) item { LibraryEmptyHint("Tap + on an album to import") }
            items(albums.size) { index ->
                val album = albums[index]
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
                        .clip(RoundedCornerShape(8.dp)).border(1.dp, magentaInk, RoundedCornerShape(8.dp))
                        .background(magentaCard).clickable { onDetail(album) }.padding(8.dp)
                ) {
                    Box(Modifier.size(56.dp).clip(RoundedCornerShape(6.dp)).background(magentaBackground), contentAlignment = Alignment.Center) {
                        // FillBounds stretches the cover to the 56dp square without keeping its
                        // aspect ratio. The fallback icon is decorative, with a null content
                        // description.
                        if (album.coverPath != null) AsyncImage(album.coverPath, album.name, contentScale = ContentScale.FillBounds, modifier = Modifier.fillMaxSize())
                        else Icon(playlistIcon("default"), null, tint = playlistIconTint("default"), modifier = Modifier.size(32.dp))
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(album.name, color = magentaInk, fontWeight = FontWeight.Medium, fontSize = 14.sp)
                        Text("Album", color = magentaMuted, fontSize = 13.sp)
                    }
                    Icon(playlistIcon("default"), "Play", tint = playlistIconTint("default"), modifier = Modifier.size(16.dp))
                }
            }
            // Imported Deezer albums
            items(savedDeezer.size) { index ->
                val sa = savedDeezer[index]
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
                        .clip(RoundedCornerShape(8.dp)).border(1.dp, magentaInk, RoundedCornerShape(8.dp))
                        .background(magentaCard)
                        .clickable {
                            // Mirrors the imported-playlist tap, but the placeholder is labelled
                            // "Album". The detail screen opens before the engine import is
                            // requested.
                            onDetail(
                                id.qq.magenta.data.AlbumDetail(
                                    album = Album(sa.id, sa.name, "Album", "IMPORTED", powerOf2Art(sa.imageUrl), emptyList()),
                                    songs = emptyList(),
                                    loading = true,
                                    imported = true,
                                )
                            )
                            // This is the same engine call with topLevel = true, so imported
                            // albums and imported playlists go through one code path.
                            engine.importDeezerAlbum(sa.id, topLevel = true)
                        }
                        .padding(8.dp)
                ) {
                    Box(Modifier.size(56.dp).clip(RoundedCornerShape(6.dp)).background(magentaBackground), contentAlignment = Alignment.Center) {
                        if (sa.coverPath != null) AsyncImage(sa.coverPath, sa.name, contentScale = ContentScale.FillBounds, modifier = Modifier.fillMaxSize())
                        else Icon(playlistIcon("default"), null, tint = playlistIconTint("default"), modifier = Modifier.size(32.dp))
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(sa.name, color = magentaInk, fontWeight = FontWeight.Medium, fontSize = 14.sp)
                        Text("Imported Album", color = magentaMuted, fontSize = 13.sp)
                    }
                }
            }
            // EP entries expose a title rather than a name, and the tapped EP object is passed to
            // onDetail unchanged.
            items(eps.size) { index ->
                val song = eps[index]
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
                        .clip(RoundedCornerShape(8.dp)).border(1.dp, magentaInk, RoundedCornerShape(8.dp))
                        .background(magentaCard).clickable { onDetail(song) }.padding(8.dp)
                ) {
                    Box(Modifier.size(56.dp).clip(RoundedCornerShape(6.dp)).background(magentaBackground), contentAlignment = Alignment.Center) {
                        if (song.coverPath != null) AsyncImage(song.coverPath, song.title, contentScale = ContentScale.FillBounds, modifier = Modifier.fillMaxSize())
                        else Icon(playlistIcon("default"), null, tint = playlistIconTint("default"), modifier = Modifier.size(32.dp))
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(song.title, color = magentaInk, fontWeight = FontWeight.Medium, fontSize = 14.sp)
                        Text("EP", color = magentaMuted, fontSize = 13.sp)
                    }
                    Icon(playlistIcon("default"), "Play", tint = playlistIconTint("default"), modifier = Modifier.size(16.dp))
                }
            }
        }

        // Followed artists
        if (showArtists) {
            item { LibrarySectionTitle("Artists") }
            // Followed ids are resolved against MockData.newArtists. Ids with no match are dropped
            // by mapNotNull, and the result keeps the followedIds order. For example, ids [a, x,
            // b] with x unknown yield two rows, a then b.
            val followed = followedArtistsStore.followedIds.mapNotNull { id ->
                MockData.newArtists.find { it.id == id }
            }
            val followedDeezer = followedArtistsStore.followedDeezerArtists
            // Hint shown only when neither locally matched artists nor followed Deezer artists
            // exist.
            if (followed.isEmpty() && followedDeezer.isEmpty()) item { LibraryEmptyHint("Tap ⊕ on a creator to follow them") }
            // Each row reads followed[index] directly; index stays within range because items is
            // sized from followed.size.
            items(followed.size) { index ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, magentaInk, RoundedCornerShape(8.dp))
                        .background(magentaCard)
                        .clickable { onDetail(followed[index]) }
                        .padding(8.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(magentaBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        if (followed[index].coverPath != null) {
                            AsyncImage(followed[index].coverPath, followed[index].stageName,
                                contentScale = ContentScale.FillBounds, modifier = Modifier.fillMaxSize())
                        } else {
                            // This fallback icon carries the content description "Play", unlike
                            // the decorative fallbacks in the other sections.
                            Icon(playlistIcon("default"), "Play", tint = playlistIconTint("default"), modifier = Modifier.size(32.dp))
                        }
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(
                            followed[index].stageName,
                            color = magentaInk,
                            fontWeight = FontWeight.Medium,
                            fontSize = 14.sp
                        )
                        Text(
                            "Artist",
                            color = magentaMuted,
                            fontSize = 13.sp
                        )
                    }
                }
            }
            // Rows for followed Deezer artists, listed after the locally matched ones.
            items(followedDeezer.size) { index ->
                val da = followedDeezer[index]
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
                        .clip(RoundedCornerShape(8.dp)).border(1.dp, magentaInk, RoundedCornerShape(8.dp))
                        .background(magentaCard).clickable {
                            // A full Artist is built positionally from the stored fields, with an
                            // empty list and a trailing null. The argument order has to follow the
                            // Artist constructor.
                            onDetail(Artist(da.id, da.name, da.stageName, da.imageUrl, emptyList(), da.seed, null))
                        }.padding(8.dp)
                ) {
                    Box(Modifier.size(56.dp).clip(RoundedCornerShape(6.dp)).background(magentaBackground), contentAlignment = Alignment.Center) {
                        if (da.coverPath != null) AsyncImage(da.coverPath, da.stageName, contentScale = ContentScale.FillBounds, modifier = Modifier.fillMaxSize())
                        else Icon(playlistIcon("default"), null, tint = playlistIconTint("default"), modifier = Modifier.size(32.dp))
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(da.stageName, color = magentaInk, fontWeight = FontWeight.Medium, fontSize = 14.sp)
                        Text("Artist", color = magentaMuted, fontSize = 13.sp)
                    }
                }
            }
        }

        // Downloads
        if (showDownloads) {
            // The Downloads title and section appear only under the "All" filter.
            item { LibrarySectionTitle("Downloads") }
            // DownloadsSection gets the store and onDetail directly and lays out its own content
            // inside this single list item.
            item { DownloadsSection(onDetail = onDetail, downloadStore = downloadStore) }
        }
    }

    // Create playlist dialog
    if (showCreateDialog) {
        // Dismissing by tapping outside or pressing back does the same reset as Cancel, so no
        // half-typed name carries over.
        Dialog(onDismissRequest = { showCreateDialog = false; newPlaylistName = "" }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(magentaCard)
                    .padding(24.dp)
            ) {
                Text(
                    "New playlist",
                    color = magentaInk,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(Modifier.height(16.dp))
                // singleLine keeps the name on one line, so Enter does not insert a line break.
                OutlinedTextField(
                    value = newPlaylistName,
                    onValueChange = { newPlaylistName = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    placeholder = { Text("Name") }
                )
                Spacer(Modifier.height(16.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Cancel clears both states without touching playlistStore.
                    TextButton(onClick = { showCreateDialog = false; newPlaylistName = "" }) { Text("Cancel") }
                    // Create is enabled only for a non-blank name, and the name is trimmed before
                    // being stored, so "  Mix " becomes "Mix". Nothing here checks for an existing
                    // playlist with the same name.
                    TextButton(
                        onClick = {
                            playlistStore.create(newPlaylistName.trim())
                            showCreateDialog = false
                            newPlaylistName = ""
                        },
                        enabled = newPlaylistName.isNotBlank()
                    ) { Text("Create") }
                }
            }
        }
    }
}
