/*
 * Composable content for an animated visibility block that shows the profile popup. Each call
 * reads the current character, the profile photo and the total listening seconds, and turns the
 * seconds into a star count. It then passes these values and every store to ProfilePopup. It also
 * builds the callback objects for the snapshot popup, scanner and all-playlists actions, which are
 * tied to shared MutableState flags or to navigation lambdas.
 */
package id.qq.magenta

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import id.qq.magenta.engine.account.AccountStore
import id.qq.magenta.engine.badge.starCountForSeconds
import id.qq.magenta.ui.components.CharacterStore
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.components.ListeningHistoryStore
import id.qq.magenta.ui.components.PlaylistStore
import id.qq.magenta.ui.components.ProfileStore
import id.qq.magenta.ui.components.SettingsStore
import id.qq.magenta.ui.components.ThemeStore
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.navigation.MagentaDestination
import id.qq.magenta.ui.profile.ProfilePopup

internal class ProfilePopupContent(
    private val characterStore: CharacterStore,
    private val listeningHistoryStore: ListeningHistoryStore,
    private val closeProfile: () -> Unit,
    private val pushDetail: (DetailPage) -> Unit,
    private val setDestination: (MagentaDestination) -> Unit,
    private val profileStore: ProfileStore,
    private val themeStore: ThemeStore,
    private val settingsStore: SettingsStore,
    private val downloadStore: DownloadStore,
    private val likedSongsStore: LikedSongsStore,
    private val playlistStore: PlaylistStore,
    private val followedArtistsStore: FollowedArtistsStore,
    private val accountStore: AccountStore,
    private val profilePhoto: State<Bitmap?>,
    private val showSnapshotPopup: MutableState<Boolean>,
    private val showScanner: MutableState<Boolean>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        val character = characterStore.character
        // Reading profilePhoto.value during composition subscribes this content to that State, so
        // a new bitmap triggers recomposition.
        val bitmap = profilePhoto.value
        // The star count is derived again from the total listening seconds on every recomposition.
        val starCount = starCountForSeconds(listeningHistoryStore.listenTotalSeconds)
        ProfilePopup(
            character = character,
            bitmap = bitmap,
            starCount = starCount,
            onCharacterChange = ProfileCharacterChooser(characterStore),
            onDismiss = closeProfile,
            onDetail = pushDetail,
            onShowSnapshot = remember { ShowSnapshotPopupOn(showSnapshotPopup) },
            onShowScan = remember { ShowScannerOn(showScanner) },
            onNavigateToLibrary = remember(setDestination) { CloseProfileToLibrary(closeProfile, setDestination) },
            profileStore = profileStore,
            themeStore = themeStore,
            settingsStore = settingsStore,
            downloadStore = downloadStore,
            likedSongsStore = likedSongsStore,
            playlistStore = playlistStore,
            followedArtistsStore = followedArtistsStore,
            accountStore = accountStore,
        )
    }
}
