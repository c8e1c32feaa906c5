/*
 * Builds the library tab as one scrolling list whose sections depend on a single filter string
 * held in local state. Changing the filter pill rewrites that string, and the per-section booleans
 * are recomputed on the next recomposition. Each row reads its data from the store objects passed
 * in. Taps open the tapped item's detail page through onDetail. Saved Deezer playlists and
 * albums are first loaded by the engine, then their page opens. A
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
import id.qq.magenta.data.MockData.INSTANCE as MockData
import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.RealCover
import id.qq.magenta.ui.components.TopBar
import id.qq.magenta.ui.components.create
import id.qq.magenta.ui.library.ComposableSingletonsLibraryScreenKt.noPlaylistsRow
import id.qq.magenta.ui.library.ComposableSingletonsLibraryScreenKt.savedFromDeezerCaption
import id.qq.magenta.ui.library.ComposableSingletonsLibraryScreenKt.albumsHeader
import id.qq.magenta.ui.library.ComposableSingletonsLibraryScreenKt.noAlbumsRow
import id.qq.magenta.ui.library.ComposableSingletonsLibraryScreenKt.artistsHeader
import id.qq.magenta.ui.library.ComposableSingletonsLibraryScreenKt.noArtistsRow
import id.qq.magenta.ui.library.ComposableSingletonsLibraryScreenKt.downloadsHeader
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.search.LoadArtistDetail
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
    onDetail: (DetailPage) -> Unit,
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
    val filterState = remember { mutableStateOf("All") }
    val filter by filterState

    // Read userPlaylists directly from the store
    val userPlaylists = playlistStore.userPlaylists
    // Dialog visibility and the text being typed. Cancel, dismiss and create all reset the name to
    // "", so the dialog always reopens empty.
    val showCreateDialogState = remember { mutableStateOf(false) }
    var showCreateDialog by showCreateDialogState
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
            TopBar(
                character = character,
                photo = bitmap,
                starCount = starCount,
                onProfileClick = onProfileClick
            )
        }

        // onSelect only writes the filter state; the list then recomposes with new visibility
        // flags.
        item {
            FiltersRowItem(
                filters = filters,
                filter = filterState,
            )
        }

        // Pinned "Liked Songs"
        if (showLiked) {
            // A pinned entry that appears only in the unfiltered view.
            item { LikedSongsItem(onDetail = onDetail, store = likedSongsStore) }
        }

        // User-created playlists (declared above)
        if (showPlaylists) {
            // "Create Playlist" button
            item {
                // The button only raises the flag; the dialog itself is composed after the
                // LazyColumn, not as a list item.
                PlaylistsHeader(showCreateDialogState)
            }

            // The hint appears only when both user-created and imported playlists are empty. If
            // either list has entries, no hint is shown even though the other group renders
            // nothing.
            if (userPlaylists.isEmpty() && savedPlaylistsStore.savedPlaylists.isEmpty()) {
                item(content = noPlaylistsRow)
            }

            // Rows are keyed by position, so each row reads userPlaylists at its index during
            // composition.
            items(userPlaylists.size) { LibraryItemContent(userPlaylists, onDetail, playlistStore, likedSongsStore)(this, it) }

            // Imported Deezer playlists
            val savedPlaylists = savedPlaylistsStore.savedPlaylists
            // Unlike the Albums and Artists titles, this heading is omitted when there is nothing
            // under it.
            if (savedPlaylists.isNotEmpty()) {
                item(content = savedFromDeezerCaption)
            }
            items(savedPlaylists.size) { SavedPlaylistItemContent(savedPlaylists, engine, onDetail)(this, it) }
        }

        // Albums (includes imported Deezer albums)
        if (showAlbums) {
            // The Albums title shows whenever this filter allows it, even when the section is
            // empty, in which case a hint follows it.
            item(content = albumsHeader)
            // Three sources are read once per composition: saved albums, saved EPs and imported
            // Deezer albums. The rows below render them in the order albums, imported albums, then
            // EPs.
            val albums = savedAlbumsStore.savedAlbums()
            val eps = savedAlbumsStore.savedEps()
            val savedDeezer = savedAlbumsStore.savedDeezerAlbums
            // The hint appears only when all three sources are empty.
            if (albums.isEmpty() && eps.isEmpty() && savedDeezer.isEmpty()) item(content = noAlbumsRow)
            items(albums.size) { index -> AlbumRowItem(albums, onDetail, engine, index) }
            // Imported Deezer albums
            items(savedDeezer.size) { index -> SavedDeezerAlbumItemContent(savedDeezer, engine, onDetail)(this, index) }
            // EP rows open the EP's release page.
            items(eps.size) { SongItemContent(eps, onDetail, engine)(this, it) }
        }

        // Followed artists
        if (showArtists) {
            item(content = artistsHeader)
            // Followed ids are resolved against MockData.newArtists. Ids with no match are dropped
            // by mapNotNull, and the result keeps the followedIds order. For example, ids [a, x,
            // b] with x unknown yield two rows, a then b.
            val followed = followedArtistsStore.followedIds.mapNotNull { id ->
                MockData.newArtists.find { it.id == id }
            }
            val followedDeezer = followedArtistsStore.followedDeezerArtists
            // Hint shown only when neither locally matched artists nor followed Deezer artists
            // exist.
            if (followed.isEmpty() && followedDeezer.isEmpty()) item(content = noArtistsRow)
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
                        .clickable { onDetail(DetailPage.Artist(followed[index].id)) }
                        .padding(8.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(magentaBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        RealCover(CoverArtwork.Artist(followed[index].name), followed[index].seed, 56.dp, 6.dp, resolver = engine.thumbnailResolver)
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(
                            followed[index].name,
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
                val artist = followedDeezer[index]
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)
                        .clip(RoundedCornerShape(8.dp)).border(1.dp, magentaInk, RoundedCornerShape(8.dp))
                        // The engine loads the artist's top tracks, then the artist page opens.
                        .background(magentaCard).clickable(onClick = LoadArtistDetail(engine, DeezerArtist(artist.id, artist.name, artist.pictureUrl, artist.coverBigUrl), onDetail))
                        .padding(8.dp)
                ) {
                    Box(Modifier.size(56.dp).clip(RoundedCornerShape(6.dp)).background(magentaBackground), contentAlignment = Alignment.Center) {
                        RealCover(CoverArtwork.Direct(artist.pictureUrl), (artist.name.hashCode() and Int.MAX_VALUE) % 6, 56.dp, 6.dp, resolver = engine.thumbnailResolver)
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        Text(artist.name, color = magentaInk, fontWeight = FontWeight.Medium, fontSize = 14.sp)
                        Text("Artist", color = magentaMuted, fontSize = 13.sp)
                    }
                }
            }
        }

        // Downloads
        if (showDownloads) {
            // The Downloads title and section appear only under the "All" filter.
            item(content = downloadsHeader)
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
