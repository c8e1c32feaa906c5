/*
 * Composable content lambda for the detail AnimatedContent. Given a DetailState, it renders
 * DetailScreen for that state's page, wiring in the playback engine, the user's stores and the
 * navigation callbacks. Opening a further page and going back are delegated to pushDetail and
 * popDetail, so the page stack itself is held by the caller. The profile photo is read from State
 * during composition, so a change to that state recomposes this content.
 */
package id.qq.magenta

import android.graphics.Bitmap

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.badge.starCountForSeconds
import id.qq.magenta.ui.components.CharacterStore
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.components.ListeningHistoryStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.SavedAlbumsStore
import id.qq.magenta.ui.components.SavedPlaylistsStore
import id.qq.magenta.ui.detail.DetailScreen
import id.qq.magenta.ui.navigation.DetailPage

/**
 * The constructor only captures dependencies. It builds nothing itself, and every value is passed
 * through to DetailScreen on each composition.
 */
internal class DetailContent(
    private val engine: PlaybackEngine,
    private val characterStore: CharacterStore,
    private val listeningHistoryStore: ListeningHistoryStore,
    private val openProfile: () -> Unit,
    private val popDetail: () -> Unit,
    private val playlistStore: PlaylistStore,
    private val downloadStore: DownloadStore,
    private val followedArtistsStore: FollowedArtistsStore,
    private val likedSongsStore: LikedSongsStore,
    private val savedAlbumsStore: SavedAlbumsStore,
    private val savedPlaylistsStore: SavedPlaylistsStore,
    private val pushDetail: (DetailPage) -> Unit,
    private val profilePhoto: State<Bitmap?>,
) : @Composable (AnimatedContentScope, DetailState?) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        state: DetailState?,
    ) {
        // A null state renders nothing.
        if (state != null) {
            // The star count is derived on each composition from the store's total listened
            // seconds via starCountForSeconds. The character is also read from its store at that
            // moment.
            DetailScreen(
                page = state.page,
                engine = engine,
                character = characterStore.character,
                photo = profilePhoto.value,
                starCount = starCountForSeconds(listeningHistoryStore.listenTotalSeconds),
                onProfileClick = openProfile,
                onBack = popDetail,
                playlistStore = playlistStore,
                downloadStore = downloadStore,
                followedArtistsStore = followedArtistsStore,
                likedSongsStore = likedSongsStore,
                savedAlbumsStore = savedAlbumsStore,
                savedPlaylistsStore = savedPlaylistsStore,
                onDetail = pushDetail,
            )
        }
    }
}
