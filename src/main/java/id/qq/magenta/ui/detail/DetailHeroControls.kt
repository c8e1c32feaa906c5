/*
 * Draws a detail screen's playback row for a list of songs, with an optional shuffle toggle and
 * one play/pause button, both driven through PlaybackEngine extension functions. Icons, colours
 * and descriptions come from the engine's shuffle, current-song and playing values as read during
 * composition. A click then calls the engine: shuffle toggles and reports the new state in a
 * toast. Play either pauses or resumes the song this list already holds, or starts the whole list,
 * in order when playSequentially is set.
 */
package id.qq.magenta.ui.detail

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material.icons.rounded.Shuffle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.playList
import id.qq.magenta.engine.playListSequential
import id.qq.magenta.engine.togglePlayPause
import id.qq.magenta.engine.toggleShuffle
import id.qq.magenta.ui.theme.magentaInk
import id.qq.magenta.ui.theme.magentaOnInk

@Composable
fun DetailHeroControls(
    engine: PlaybackEngine,
    songs: List<Song>,
    modifier: Modifier = Modifier,
    showShuffle: Boolean = true,
    playSequentially: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Callers that pass showShuffle as false get only the play button, and the row's 12 dp
        // spacing then has nothing to separate.
        if (showShuffle) {
            val shuffleOn = engine.isShuffle
            val context = LocalContext.current
            Icon(
                imageVector = Icons.Rounded.Shuffle,
                contentDescription = if (shuffleOn) "Shuffle on" else "Shuffle off",
                modifier =
                    Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(if (shuffleOn) magentaOnInk else magentaInk)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // The toast reads engine.isShuffle again after toggling rather than
                            // using shuffleOn, so it names the state the tap has just set, not the
                            // one captured when the icon was drawn.
                            engine.toggleShuffle()
                            Toast
                                .makeText(
                                    context,
                                    if (engine.isShuffle) "Shuffle on" else "Shuffle off",
                                    Toast.LENGTH_SHORT,
                                ).show()
                        }.padding(9.dp),
                tint = if (shuffleOn) magentaInk else magentaOnInk,
            )
        }

        val currentId = engine.currentSong?.id
        // The trailing == true turns the null case into false. With no current song, or a current
        // song whose id isn't among songs, the list doesn't count as holding it.
        val songsHasCurrent = currentId?.let { id ->
            songs.any { it.id == id }
        } == true
        // Pause shows only when the playing song belongs to this list. If another list is playing,
        // this button still offers Play.
        val isCurrentPlaying = songsHasCurrent && engine.isPlaying
        Icon(
            imageVector = if (isCurrentPlaying) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
            contentDescription = if (isCurrentPlaying) "Pause" else "Play",
            modifier =
                Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(magentaInk)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        // Tapping while the current song is in this list pauses or resumes it
                        // instead of restarting the list. For example, with songs a and b and the
                        // engine on c, the check fails, so the whole list starts, through
                        // playListSequential when playSequentially is set and playList otherwise.
                        if (currentId != null && songs.any { it.id == currentId }) {
                            engine.togglePlayPause()
                        } else if (playSequentially) {
                            engine.playListSequential(songs)
                        } else {
                            engine.playList(songs)
                        }
                    }.padding(9.dp),
            tint = magentaOnInk,
        )
    }
}
