package id.qq.magenta.ui.detail

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import id.qq.magenta.data.Artist
import id.qq.magenta.data.MockData.INSTANCE as MockData
import id.qq.magenta.data.albumsForArtist
import id.qq.magenta.data.songsForAlbum
import id.qq.magenta.data.songsForArtist
import id.qq.magenta.data.songsForMix
import id.qq.magenta.data.songsForRelease
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.FollowedDeezerArtist
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.components.deletePlaylist
import id.qq.magenta.ui.components.downloadedSongs
import id.qq.magenta.ui.components.isFollowed
import id.qq.magenta.ui.components.refresh
import id.qq.magenta.ui.components.rememberDeezerArtist
import id.qq.magenta.ui.components.songsFor
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.MagentaBackground
import id.qq.magenta.ui.theme.MagentaCard
import id.qq.magenta.ui.theme.MagentaGrey
import id.qq.magenta.ui.theme.MagentaInk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows one detail page (album, mix, artist, release, playlist, downloads, liked songs, Deezer
 * items, mood browse or the artists list) as a single scrolling list with confirm dialogs. It
 * first resolves a title, subtitle, song list and seed for the page from MockData, the engine's
 * remote fields or the stores. Then it derives follow, save and artwork inputs and hands them to
 * headerSection and the row helpers. The two dialogs are driven by local flags that the header and
 * the add-songs prompt set.
 */
@Composable
fun DetailScreen(
    page: DetailPage,
    engine: PlaybackEngine,
    character: Animal,
    photo: Bitmap? = null,
    starCount: Int = 0,
    onProfileClick: () -> Unit,
    onBack: () -> Unit,
    playlistStore: PlaylistStore,
    downloadStore: DownloadStore,
    followedArtistsStore: FollowedArtistsStore,
    likedSongsStore: LikedSongsStore,
    savedAlbumsStore: SavedAlbumsStore,
    savedPlaylistsStore: SavedPlaylistsStore,
    onDetail: (DetailPage) -> Unit = {},
) {
    // Routes the system back gesture to the same onBack the header uses, so both leave the page
    // the same way.
    BackHandler(onBack = onBack)

    // Keyed on page, so the refresh runs again only when another page is shown. Effects start
    // after composition, so the first frame builds its Downloads list from whatever
    // downloadedSongs() returned before this refresh finished.
    LaunchedEffect(page) {
        if (page is DetailPage.Downloads) {
            withContext(Dispatchers.IO) { downloadStore.refresh() }
        }
    }

    // ── Resolve display data ──────────────────────────────────────────────
    val (title, subtitle, songs, seed) = run {
        // Every branch yields a Data in the order title, subtitle, songs, seed, which the
        // destructuring above depends on. Pages without songs return an empty list, and their
        // content comes from other lists further down.
        when (page) {
            is DetailPage.Album -> {
                // Ids prefixed "yt:" are not looked up in MockData. Title, subtitle and tracks are
                // taken from whatever the engine currently holds in its remote fields.
                if (page.albumId.startsWith("yt:")) {
                    // YT Music album — data comes from engine remote fields
                    val t = engine.remoteTitle.ifEmpty { "Album" }
                    val s = engine.remoteSubtitle
                    val tr = engine.remoteSongs
                    // Masking with 0x7fffffff clears the sign bit, so the remainder is always 0..5
                    // even for negative hashes. For example, a hash of -1 becomes 2147483647, and
                    // 2147483647 % 6 = 1.
                    val sd = (t.hashCode() and 0x7fffffff) % 6
                    Data(t, s, tr, sd)
                } else {
                    val album = MockData.albums.find { it.id == page.albumId }
                    val t = album?.title ?: "Album"
                    val s = album?.artist ?: ""
                    val tr = album?.let { MockData.songsForAlbum(it) } ?: emptyList()
                    // An unknown album id still renders, with the title "Album", an empty
                    // subtitle, no songs and the fixed fallback seed.
                    Data(t, s, tr, album?.seed ?: 81)
                }
            }
            is DetailPage.Mix -> {
                val mix = MockData.madeForYou.find { it.id == page.mixId }
                // Builds a subtitle such as "12 track · 40 min" from the mix's own fields. It
                // stays empty when the id is not found.
                val s = mix?.let { "${it.songCount} track · ${it.totalDuration}" } ?: ""
                val tr = mix?.let { MockData.songsForMix(it) } ?: emptyList()
                Data(mix?.title ?: "Mix", s, tr, mix?.seed ?: 11)
            }
            is DetailPage.Artist -> {
                if (page.artistId.startsWith("yt:")) {
                    val t = engine.remoteTitle.ifEmpty { "Artist" }
                    val tr = engine.remoteSongs
                    // The subtitle counts the songs actually resolved, so an empty engine list
                    // shows "Artist · 0 songs".
                    Data(t, "Artist · ${tr.size} songs", tr, (t.hashCode() and 0x7fffffff) % 6)
                } else {
                    val artist = MockData.newArtists.find { it.id == page.artistId }
                    val tr = artist?.let { MockData.songsForArtist(it) } ?: emptyList()
                    Data(artist?.name ?: "Artist", "Artist · ${tr.size} songs", tr, artist?.seed ?: 31)
                }
            }
            is DetailPage.Release -> {
                val song = MockData.allSongs.find { it.id == page.songId }
                val release = song?.let { MockData.songsForRelease(it) } ?: emptyList()
                Data(song?.title ?: "Release", song?.artist ?: "", release, song?.coverSeed ?: 41)
            }
            // Downloads has no title of its own. DataExtra takes its arguments in a different
            // order (songs, subtitle, seed, title) and reorders them into Data.
            DetailPage.Downloads -> {
                val dl = downloadStore.downloadedSongs()
                DataExtra(dl, "${dl.size} songs offline", 98, "Downloads")
            }
            is DetailPage.Playlist -> {
                val pl = playlistStore.userPlaylists.find { it.id == page.playlistId }
                // The playlist's songs are produced by playlistStore.songsFor, which is also given
                // the current liked songs. A missing playlist id yields an empty list.
                val tr = pl?.let { playlistStore.songsFor(it.id, likedSongsStore.likedSongs) } ?: emptyList()
                Data(pl?.title ?: "Playlist", "${tr.size} songs", tr, pl?.seed ?: 61)
            }
            DetailPage.LikedSongs -> {
                val ls = likedSongsStore.likedSongs
                DataExtra(ls, "${ls.size} songs", 99, "Liked Songs")
            }
            is DetailPage.DeezerAlbum -> {
                // Deezer pages prefer the engine's loaded detail title and subtitle. They fall
                // back to the values carried by the page itself while those are empty.
                val t = engine.deezerDetailTitle.ifEmpty { page.title }
                val s = engine.deezerDetailSubtitle.ifEmpty { page.artist }
                val tr = engine.deezerDetailTracks
                Data(t, s, tr, (t.hashCode() and 0x7fffffff) % 6)
            }
            is DetailPage.DeezerPlaylist -> {
                val t = engine.deezerDetailTitle.ifEmpty { page.title }
                val s = engine.deezerDetailSubtitle.ifEmpty { page.owner }
                val tr = engine.deezerDetailTracks
                Data(t, s, tr, (t.hashCode() and 0x7fffffff) % 6)
            }
            is DetailPage.DeezerArtist -> {
                val t = engine.deezerDetailTitle.ifEmpty { page.name }
                val tr = engine.deezerDetailTracks
                Data(t, "Artist · ${tr.size} songs", tr, (t.hashCode() and 0x7fffffff) % 6)
            }
            is DetailPage.DeezerRadio -> {
                val t = engine.deezerDetailTitle.ifEmpty { page.title }
                val tr = engine.deezerDetailTracks
                Data(t, "Radio", tr, (t.hashCode() and 0x7fffffff) % 6)
            }
            is DetailPage.MoodBrowse -> {
                // Mood pages carry no songs. The subtitle counts engine.moodPlaylists, which are
                // rendered as mood rows below.
                Data(page.title, "Mood · ${engine.moodPlaylists.size} playlists", emptyList(), (page.title.hashCode() and 0x7fffffff) % 6)
            }
            DetailPage.Artists -> {
                val artists = MockData.newArtists
                // The artists listing has no songs either. Its rows come from the separate artists
                // list built further down.
                DataArtists(artists)
            }
        }
    }

    val isUserPlaylist = page is DetailPage.Playlist
    // This repeats the playlist lookup from the branch above. It is null for every other page and
    // for deleted ids, which also gates both dialogs.
    val userPlaylist = if (page is DetailPage.Playlist) {
        playlistStore.userPlaylists.find { it.id == page.playlistId }
    } else null

    // Follow target: mock artist or a Deezer artist.
    val detailArtist = if (page is DetailPage.Artist) {
        MockData.newArtists.find { it.id == page.artistId }
    } else null
    // A mock artist is followed under its plain id, and a Deezer artist under "dz:" plus its id.
    // Every other page gets null.
    val followTargetId: String? = detailArtist?.id
        ?: (page as? DetailPage.DeezerArtist)?.let { "dz:${it.id}" }

    // Refresh the stored details of an already-followed Deezer artist opened here.
    LaunchedEffect(page) {
        // This checks the same "dz:" id used for followTargetId. It only updates an artist who is
        // already followed, so opening the page never follows anyone by itself.
        if (page is DetailPage.DeezerArtist && followedArtistsStore.isFollowed("dz:${page.id}")) {
            followedArtistsStore.rememberDeezerArtist(
                FollowedDeezerArtist(page.id, page.name, page.pictureUrl, page.coverBigUrl)
            )
        }
    }
    // Passed to the header so it can offer saving. It is non-null only for mock albums whose id is
    // found.
    val albumEntity = if (page is DetailPage.Album) MockData.albums.find { it.id == page.albumId } else null
    val releaseSong = if (page is DetailPage.Release) MockData.allSongs.find { it.id == page.songId } else null
    // A release links to an album only when the song's artist field starts with "Album". The album
    // is then matched by a title equal to the song's title.
    val releaseAlbum = releaseSong?.takeIf { it.artist.startsWith("Album") }
        ?.let { s -> MockData.albums.find { it.title == s.title } }
    // The EP flag comes from the same artist-field prefix check, using "EP".
    val releaseIsEp = releaseSong?.artist?.startsWith("EP") == true
    // Both flags live in remember, so they survive recomposition. They are flipped by header and
    // prompt callbacks and read by the dialogs at the end of this function.
    val showDeleteConfirmState = remember { mutableStateOf(false) }
    var showDeleteConfirm by showDeleteConfirmState
    val showAddSongsState = remember { mutableStateOf(false) }
    var showAddSongs by showAddSongsState
    val artists = if (page is DetailPage.Artists) MockData.newArtists else emptyList()
    // Albums by this artist (mock artist pages only).
    val artAlbums = when {
        // Only mock artists resolved by id get an album section. Remote and Deezer artist pages
        // always produce an empty list here.
        detailArtist != null -> MockData.albumsForArtist(detailArtist)
        else -> emptyList()
    }

    // ── Build CoverArtwork descriptor ──────────────────────────────────────
    val artwork: CoverArtwork = when {
        // Deezer covers use the large URL and fall back to the small one when the large one is
        // empty.
        page is DetailPage.DeezerAlbum ->
            CoverArtwork.Direct(page.coverBigUrl.ifEmpty { page.coverUrl })
        page is DetailPage.DeezerArtist ->
            CoverArtwork.Direct(page.coverBigUrl.ifEmpty { page.pictureUrl })
        page is DetailPage.DeezerPlaylist ->
            CoverArtwork.Direct(page.coverBigUrl.ifEmpty { page.coverUrl })
        page is DetailPage.DeezerRadio ->
            CoverArtwork.Direct(page.coverBigUrl.ifEmpty { page.coverUrl })
        page is DetailPage.Album -> {
            if (page.albumId.startsWith("yt:")) {
                // A remote album shows the engine's thumbnail when one exists. Otherwise it draws
                // a generated cover from the resolved title and subtitle.
                engine.remoteThumbnailUrl?.let { CoverArtwork.Direct(it) }
                    ?: CoverArtwork.Album(title, subtitle)
            } else {
                CoverArtwork.Album(title, subtitle)
            }
        }
        page is DetailPage.Artist -> CoverArtwork.Artist(title)
        // A release whose song id is not found shows no artwork.
        page is DetailPage.Release -> releaseSong?.let { CoverArtwork.Song(it) } ?: CoverArtwork.None
        else -> CoverArtwork.None
    }

    // ── Layout wrapper ──────────────────────────────────────────────────────
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MagentaBackground),
        contentPadding = PaddingValues(bottom = 200.dp),
    ) {
        // App header (profile pill)
        item { DetailTopBarItem(character, photo, starCount, onProfileClick)(this) }

        // Hero + back + title info
        item {
            // The delete icon only raises the flag. The confirmation dialog itself is composed after
            // the list.
            DetailScreenItemContent(
                page = page, coverSeed = seed, heroArtwork = artwork, engine = engine,
                onBack = onBack, userPlaylist = userPlaylist, albumPage = albumEntity,
                savedAlbumsStore = savedAlbumsStore, releaseAlbum = releaseAlbum,
                releaseSong = releaseSong, releaseIsEp = releaseIsEp,
                savedPlaylistsStore = savedPlaylistsStore, songs = songs,
                showDeleteConfirm = showDeleteConfirmState,
                title = title, subtitle = subtitle,
                followArtistId = followTargetId,
                followedArtistsStore = followedArtistsStore,
            )
        }

        // Artist page: list every album by this artist.
        if (artAlbums.isNotEmpty()) {
            // Album rows are keyed by album id, so ids must be unique. LazyColumn rejects
            // duplicate keys.
            item { sectionLabel() }
            items(artAlbums.size, key = { artAlbums[it].id }) { i ->
                AlbumItemContent(artAlbums, onDetail, engine)(this, i)
            }
        }

        // For user playlists: "Add songs" prompt
        if (userPlaylist != null) {
            // The prompt gets the current songs and opens the add-songs dialog through the flag.
            item { DetailScreenAddSongsLambda(showAddSongsState, songs) }
        }

        // Songs still downloading (Downloads page only)
        val dlSongs = if (page is DetailPage.Downloads) engine.downloadingSongs.values.toList() else emptyList()
        // The empty state appears only when there are no resolved songs and nothing is
        // downloading. Mood pages are excluded because they have their own loading and empty rows,
        // and the Artists page because its rows are the artists listing below.
        if (songs.isEmpty() && dlSongs.isEmpty() && page !is DetailPage.MoodBrowse && page !is DetailPage.Artists) {
            item { EmptyMessageLambda(page, engine, userPlaylist) }
        }
        // Song rows have no key, so they are identified by position.
        items(songs.size) { i -> IndexedSongRow(songs, engine, songs)(this, i) }
        // A Deezer artist page shows 20 top tracks; offer to load more.
        if (page is DetailPage.DeezerArtist && !engine.deezerDetailLoading
            && !engine.deezerDetailArtistExpanded
            && engine.deezerDetailTracks.size == 20
        ) {
            // Shown only when exactly 20 tracks are loaded, nothing is loading and the list has
            // not been expanded yet. With 20 tracks the button appears. With 17 tracks, or after
            // expansion, it does not.
            item { SeeMoreRowLambda(engine, page) }
        }
        if (page is DetailPage.Downloads) {
            // Songs still downloading follow the finished ones and are keyed by song id.
            items(dlSongs.size, key = { dlSongs[it].id }) { i -> SongItemContent(dlSongs, engine)(this, i) }
        }

        // Mood playlists
        if (page is DetailPage.MoodBrowse) {
            // The loading and empty rows are alternatives. Playlists already in moodPlaylists are
            // still listed while loading is true.
            if (engine.moodLoading) {
                item { moodLoadingRow() }
            } else if (engine.moodPlaylists.isEmpty()) {
                item { moodEmptyRow() }
            }
            val mp = engine.moodPlaylists
            items(mp.size, key = { mp[it].browseId }) { i -> ItemsDefaultContent(mp, engine, onDetail).invoke(this, i) }
        }

        // Artists listing
        items(artists.size) { i -> artistRow(artists, i, onDetail, engine, followedArtistsStore) }

        // The footer is always the last item, after every optional section.
        item { footerRow() }
    }

    // ── Delete playlist dialog ──────────────────────────────────────────────
    if (showDeleteConfirm && isUserPlaylist && userPlaylist != null) {
        // Tapping outside or pressing back only clears the flag. Nothing is deleted.
        Dialog(onDismissRequest = { showDeleteConfirm = false }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(MagentaCard)
                    .padding(24.dp)
            ) {
                Text(
                    "Delete this playlist?",
                    color = MagentaInk,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(8.dp))
                // The playlist title is wrapped in typographic quotes.
                Text(
                    "\u201c${userPlaylist.title}\u201d will be permanently deleted.",
                    color = MagentaGrey,
                    fontSize = 15.sp,
                )
                Spacer(Modifier.height(16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    TextButton(onClick = { showDeleteConfirm = false }) {
                        Text("Cancel")
                    }
                    // The playlist is deleted first, then the flag is cleared, then the screen
                    // leaves a page whose playlist no longer exists.
                    TextButton(onClick = {
                        playlistStore.deletePlaylist(userPlaylist.id)
                        showDeleteConfirm = false
                        onBack()
                    }) {
                        Text("Delete")
                    }
                }
            }
        }
    }

    // ── Add songs to playlist dialog ────────────────────────────────────────
    if (showAddSongs && isUserPlaylist && userPlaylist != null) {
        // Like the delete dialog, this dialog requires an existing user playlist.
        Dialog(onDismissRequest = { showAddSongs = false }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(MagentaCard)
                    .padding(24.dp)
            ) {
                Text(
                    "Add songs",
                    color = MagentaInk,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    "Tap a song to add it, tap again to remove it.",
                    color = MagentaGrey,
                    fontSize = 14.sp,
                )
                Spacer(Modifier.height(12.dp))
                // Only liked songs are offered as candidates, so with no likes the list is empty.
                val likedSongs = likedSongsStore.likedSongs
                // The nested list is capped at 320 dp so that the Done row stays on screen with
                // long liked lists.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 320.dp)
                ) {
                    // Each row gets the store and playlist so it can add or remove its song on
                    // tap, as the hint text above describes.
                    LikedSongsListContent(likedSongs, playlistStore, userPlaylist, engine)(this)
                }
                Spacer(Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Done only closes the dialog. Changes have already been applied by the row
                    // taps.
                    TextButton(onClick = { showAddSongs = false }) {
                        Text("Done")
                    }
                }
            }
        }
    }
}

// ── Helpers ──────────────────────────────────────────────────────────────

private data class Data(
    val title: String,
    val subtitle: String,
    val songs: List<Song>,
    val seed: Int,
)

/**
 * Reorders its arguments into Data's title, subtitle, songs, seed order. Callers must pass songs
 * first and title last.
 */
private fun DataExtra(songs: List<Song>, subtitle: String, seed: Int, title: String) = Data(title, subtitle, songs, seed)

/**
 * The artists page always has an empty song list and the fixed seed 31. Its subtitle counts the
 * artists passed in.
 */
private fun DataArtists(artists: List<Artist>) = Data("Artists", "${artists.size} artists", emptyList(), 31)
