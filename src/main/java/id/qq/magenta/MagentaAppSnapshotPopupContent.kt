/*
 * Shows the snapshot popup as the body of an animated-visibility block. It hands the popup the
 * listening history, the current profile photo and the stored character. Its dismiss and transfer
 * callbacks lead back to a shared flag and to the playback engine.
 */
package id.qq.magenta

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.CharacterStore
import id.qq.magenta.ui.components.ListeningHistoryStore
import id.qq.magenta.ui.components.snapshot.SnapshotPopup

internal class MagentaAppSnapshotPopupContent(
    private val listeningHistoryStore: ListeningHistoryStore,
    private val characterStore: CharacterStore,
    private val profilePhoto: State<Bitmap?>,
    private val showSnapshotPopup: MutableState<Boolean>,
    private val engine: PlaybackEngine,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(animatedVisibility: AnimatedVisibilityScope) {
        // The photo is read from State during composition, so the popup recomposes when it
        // changes. Dismiss only clears the shared flag and leaves hiding to whoever observes it.
        // resolveCoverUrl turns a song id into its cover URL through CoverUrlResolver.
        SnapshotPopup(
            listeningHistoryStore = listeningHistoryStore,
            photo                 = profilePhoto.value,
            character             = characterStore.character,
            onDismiss             = ShowSnapshotPopupOff(showSnapshotPopup),
            resolveCoverUrl       = CoverUrlResolver(engine),
        )
    }
}
