/*
 * Draws the 240.dp hero header at the top of a detail page: the cover image, a darkening gradient,
 * a back button, a save or delete button chosen by the kind of page, the title with an optional
 * follow button, the subtitle, and the playback controls. All data arrives as parameters. The
 * saved and followed stores are read during composition to pick each icon, and the click lambdas
 * call their toggle methods. Deleting only sets the caller-owned showDeleteConfirm flag, so the
 * caller shows the confirmation. Children are layered in Box order, so later ones draw on top of
 * earlier ones.
 */
package id.qq.magenta.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Bookmark
import androidx.compose.material.icons.rounded.BookmarkBorder
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import id.qq.magenta.data.Album
import id.qq.magenta.data.Playlist
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.MixCoverArt
import id.qq.magenta.ui.components.RealCover
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.components.isDeezerAlbumSaved
import id.qq.magenta.ui.components.isEpSaved
import id.qq.magenta.ui.components.isFollowed
import id.qq.magenta.ui.components.isSaved
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.MagentaBackground
import id.qq.magenta.ui.theme.MagentaFrostStrong
import id.qq.magenta.ui.theme.MagentaGrey
import id.qq.magenta.ui.theme.MagentaInk

/**
 * Builds one lazy-list item from values the caller has already resolved for the page; the nullable
 * parameters (userPlaylist, albumPage, releaseAlbum, releaseSong, followArtistId) decide which
 * optional buttons appear, each appearing only when its value is non-null.
 */
@Composable
internal fun LazyItemScope.DetailScreenItemContent(
    page: DetailPage,
    coverSeed: Int,
    heroArtwork: CoverArtwork,
    engine: PlaybackEngine,
    onBack: () -> Unit,
    userPlaylist: Playlist?,
    albumPage: Album?,
    savedAlbumsStore: SavedAlbumsStore,
    releaseAlbum: Album?,
    releaseSong: Song?,
    releaseIsEp: Boolean,
    savedPlaylistsStore: SavedPlaylistsStore,
    songs: List<Song>,
    showDeleteConfirm: MutableState<Boolean>,
    subtitle: String,
    followArtistId: String?,
    title: String,
    followedArtistsStore: FollowedArtistsStore,
) {
        // Fixed 240.dp height; every overlay below is placed by Box alignment inside this area.
        Box(modifier = Modifier.fillMaxWidth().height(240.dp)) {
            // Mix pages draw generated art from coverSeed alone; every other page type shows real
            // artwork and uses the seed only alongside it.
            if (page is DetailPage.Mix) {
                // size 0.dp with fillWidth = true and an explicit height lets the art stretch
                // across the full width at the header's 240.dp height instead of drawing a square.
                MixCoverArt(
                    seed = coverSeed,
                    size = 0.dp,
                    corner = 0.dp,
                    height = 240.dp,
                    fillWidth = true,
                )
            } else {
                // The engine's thumbnailResolver is passed so the cover component can resolve
                // heroArtwork into an image.
                RealCover(
                    artwork = heroArtwork,
                    seed = coverSeed,
                    size = 0.dp,
                    corner = 0.dp,
                    height = 240.dp,
                    fillWidth = true,
                    resolver = engine.thumbnailResolver,
                )
            }
            // Bottom gradient for title readability.
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(100.dp)
                    .background(
                        remember {
                            // Alpha rises from 0 at the top of the 100.dp strip to 0.92 at the
                            // bottom (0.3 at 35%, 0.6 at 65%), fading the cover into the
                            // background colour behind the title. Because remember has no keys,
                            // the brush is built once and kept across recompositions.
                            Brush.verticalGradient(
                                0f to MagentaBackground.copy(alpha = 0f),
                                0.35f to MagentaBackground.copy(alpha = 0.3f),
                                0.65f to MagentaBackground.copy(alpha = 0.6f),
                                1f to MagentaBackground.copy(alpha = 0.92f),
                            )
                        },
                    ),
            )
            // The back button is drawn after the cover and gradient, so it stays on top and
            // clickable; indication = null removes the press ripple, and the trailing
            // padding(8.dp) shrinks the 24.dp glyph inside the 40.dp frosted circle.
            Icon(
                Icons.Rounded.ArrowBack,
                contentDescription = "Back",
                tint = MagentaInk,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 16.dp, top = 12.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(MagentaFrostStrong)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBack,
                    )
                    .padding(8.dp),
            )
            // Only a user playlist can be deleted; the tap just raises showDeleteConfirm, and the
            // actual removal is left to whoever watches that flag.
            if (userPlaylist != null) {
                Icon(
                    Icons.Rounded.Delete,
                    contentDescription = "Delete playlist",
                    tint = MagentaInk,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp, top = 12.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MagentaFrostStrong)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { showDeleteConfirm.value = true },
                        )
                        .padding(8.dp),
                )
            }
            // Save button for albums — bookmark outline/fill.
            if (albumPage != null) {
                // Saved state is read straight from the store during composition, so the icon
                // reflects the store each time this item recomposes.
                val saved = savedAlbumsStore.isSaved(albumPage.id)
                Icon(
                    if (saved) Icons.Rounded.Bookmark else Icons.Rounded.BookmarkBorder,
                    contentDescription = if (saved) "Saved" else "Save album",
                    tint = MagentaInk,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp, top = 12.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MagentaFrostStrong)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = AlbumToggleAction(savedAlbumsStore, albumPage),
                        )
                        .padding(8.dp),
                )
            }
            // Save button for Deezer albums.
            if (page is DetailPage.DeezerAlbum) {
                // Deezer albums are keyed by the page id and use separate Deezer-specific check
                // and toggle calls, not the Album-based ones above.
                val deezerSaved = savedAlbumsStore.isDeezerAlbumSaved(page.id)
                Icon(
                    if (deezerSaved) Icons.Rounded.Bookmark else Icons.Rounded.BookmarkBorder,
                    contentDescription = if (deezerSaved) "Saved" else "Save album",
                    tint = MagentaInk,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp, top = 12.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MagentaFrostStrong)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = DeezerAlbumToggleAction(savedAlbumsStore, page),
                        )
                        .padding(8.dp),
                )
            }
            // Save button for releases — uses the album bookmark list.
            if (releaseAlbum != null) {
                // Releases share the same album bookmark list as albumPage, so saving the same
                // album from either page shows as saved on both.
                val relSaved = savedAlbumsStore.isSaved(releaseAlbum.id)
                Icon(
                    if (relSaved) Icons.Rounded.Bookmark else Icons.Rounded.BookmarkBorder,
                    contentDescription = if (relSaved) "Saved" else "Save album",
                    tint = MagentaInk,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp, top = 12.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MagentaFrostStrong)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = ReleaseAlbumToggleAction(savedAlbumsStore, releaseAlbum),
                        )
                        .padding(8.dp),
                )
            }
            // Save button for EPs.
            if (releaseSong != null && releaseIsEp) {
                // EPs are saved through the song record, keyed by releaseSong.id, and only when
                // releaseIsEp is true; a non-EP release song gets no button here.
                val epSaved = savedAlbumsStore.isEpSaved(releaseSong.id)
                Icon(
                    if (epSaved) Icons.Rounded.Bookmark else Icons.Rounded.BookmarkBorder,
                    contentDescription = if (epSaved) "Saved" else "Save EP",
                    tint = MagentaInk,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp, top = 12.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MagentaFrostStrong)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = ReleaseEpToggleAction(savedAlbumsStore, releaseSong),
                        )
                        .padding(8.dp),
                )
            }
            // Save button for Deezer playlists — bookmark list
            if (page is DetailPage.DeezerPlaylist) {
                // Toggling passes the current songs along with the page, so saving can record the
                // playlist together with the tracks loaded at that moment.
                val dpSaved = savedPlaylistsStore.isSaved(page.id)
                Icon(
                    if (dpSaved) Icons.Rounded.Bookmark else Icons.Rounded.BookmarkBorder,
                    contentDescription = if (dpSaved) "Saved" else "Save playlist",
                    tint = MagentaInk,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 16.dp, top = 12.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(MagentaFrostStrong)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = DeezerPlaylistToggleAction(savedPlaylistsStore, page, songs),
                        )
                        .padding(8.dp),
                )
            }
            // The 116.dp end padding keeps the title block out of the bottom-end area where
            // DetailHeroControls is placed.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 24.dp, end = 116.dp, bottom = 16.dp),
            ) {
                // The Row puts the follow button beside the title when there is one.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With a follow button, the title is held to one ellipsized line and
                    // weight(1f) gives it only the width left after the button, so a long name
                    // cannot push the button off. Without one, the title wraps over as many lines
                    // as it needs.
                    Text(
                        text = title,
                        color = MagentaInk,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = if (followArtistId != null) 1 else Int.MAX_VALUE,
                        overflow = if (followArtistId != null) TextOverflow.Ellipsis else TextOverflow.Clip,
                        modifier = if (followArtistId != null) Modifier.weight(1f) else Modifier,
                    )
                    // The follow state is looked up by artist id, and the toggle also receives the
                    // page.
                    if (followArtistId != null) {
                        Spacer(Modifier.width(8.dp))
                        // The 8.dp spacer keeps a gap between the ellipsized title and the button.
                        DetailFollowButton(
                            followed = followedArtistsStore.isFollowed(followArtistId),
                            onToggle = FollowArtistAction(page, followedArtistsStore, followArtistId),
                        )
                    }
                }
                // An empty subtitle leaves out both the text and its 2.dp spacer, so the title
                // sits directly on the bottom padding.
                if (subtitle.isNotEmpty()) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = subtitle,
                        color = MagentaGrey,
                        fontSize = 14.sp,
                    )
                }
            }
            // Controls need at least one song and are never shown on artist or Deezer artist
            // pages; an empty list hides them entirely.
            if (songs.isNotEmpty() && page !is DetailPage.Artist && page !is DetailPage.DeezerArtist) {
                // For a Deezer radio page this value turns shuffle off and switches the controls
                // to play the list in order; every other page gets shuffle and normal play.
                val isRadio = page is DetailPage.DeezerRadio
                // The controls are anchored bottom-end with the same 16.dp bottom inset as the
                // title column, so both sit on one baseline band.
                DetailHeroControls(
                    engine = engine,
                    songs = songs,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 24.dp, bottom = 16.dp),
                    showShuffle = !isRadio,
                    playSequentially = isRadio,
                )
            }
        }
}
