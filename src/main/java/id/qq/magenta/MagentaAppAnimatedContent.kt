/*
 * Renders one of two screen states, chosen by the Boolean argument: the full player for the
 * current song, or a bottom-anchored stack holding the mini player and the pill navbar. All inputs
 * come from the constructor, so every call renders from the same song, engine, destination and
 * callbacks.
 */
package id.qq.magenta

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.components.MiniPlayer
import id.qq.magenta.ui.components.PillNavbar
import id.qq.magenta.ui.navigation.MagentaDestination
import id.qq.magenta.ui.player.FullPlayer

internal class MagentaAppAnimatedContent(
    private val currentSong: Song?,
    private val engine: PlaybackEngine,
    private val closeFullPlayer: () -> Unit,
    private val downloadStore: DownloadStore,
    private val destination: MagentaDestination,
    private val setDestination: (MagentaDestination) -> Unit,
    private val openFullPlayer: () -> Unit,
) : @Composable (AnimatedContentScope, Boolean) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        fullPlayerOpen: Boolean,
    ) {
        // The full player needs a song: until one is set, the navbar stays, and the full player
        // shows once the song arrives.
        if (fullPlayerOpen && currentSong != null) {
            FullPlayer(
                song = currentSong,
                engine = engine,
                onClose = closeFullPlayer,
                downloadStore = downloadStore,
            )
            return
        }
        // BottomCenter alignment pins the column to the screen bottom, and navigationBarsPadding
        // keeps it above the system navigation bar.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Column(
                Modifier
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            ) {
                // The mini player and its 12dp gap appear only when there is a current song;
                // otherwise the navbar sits alone.
                if (currentSong != null) {
                    MiniPlayer(
                        song = currentSong,
                        engine = engine,
                        onClick = openFullPlayer,
                    )
                    Spacer(Modifier.height(12.dp))
                }
                PillNavbar(
                    destination = destination,
                    onSelect = setDestination,
                )
            }
        }
    }
}
