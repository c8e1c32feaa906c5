/*
 * Draws the full-screen now-playing view for one Song. It reads playback state straight from
 * PlaybackEngine: shuffle, repeat, isPlaying, like status, the resolved YouTube version, the error
 * fields and the resolving id. Every tap goes back through the engine's top-level functions, such
 * as toggleLike, skipNext and togglePlayPause. The only state held locally is whether lyrics are
 * shown; it is passed to FullPlayerCoverArea as a value plus a toggle callback. Dismissal belongs
 * to the caller, since both system back and the down-arrow icon only invoke onClose.
 */
package id.qq.magenta.ui.player

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Repeat
import androidx.compose.material.icons.filled.Shuffle
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.data.Song
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.isLiked
import id.qq.magenta.engine.skipNext
import id.qq.magenta.engine.skipPrevious
import id.qq.magenta.engine.togglePlayPause
import id.qq.magenta.engine.toggleLike
import id.qq.magenta.engine.toggleRepeat
import id.qq.magenta.engine.toggleShuffle
import id.qq.magenta.ui.components.DownloadStore
import id.qq.magenta.ui.theme.magentaBackground
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk
import id.qq.magenta.ui.theme.magentaOnInk

// Full-screen now-playing player: close + track info button, the cover area, track info + like,
// the progress bar, a main transport row (shuffle · previous · play/pause · next · repeat) and
// the playback and error states beneath the track info.
@Composable
fun FullPlayer(
    song: Song,
    engine: PlaybackEngine,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    downloadStore: DownloadStore,
) {
    // While this composable is in composition, system back goes to onClose, the same path as the
    // arrow icon, so back collapses the player instead of leaving the screen behind it.
    BackHandler(onBack = onClose)
    // Shuffle and repeat are read once per composition and reused for both tint and content
    // description, so the colour and the spoken state of each toggle always agree.
    val shuffle = engine.isShuffle
    val repeat = engine.isRepeat
    // Lyrics overlay on the cover, toggled by tapping the cover.
    var lyricsVisible by remember { mutableStateOf(false) }
    // Swallow taps so they don't fall through to content beneath the player.
    val sheetClickInteraction = remember { MutableInteractionSource() }

    // Modifier order matters here. The background and the tap-absorbing clickable come before the
    // inset padding, so the colour and the tap swallowing cover the status and navigation bar
    // areas too. Only the content is pushed inward.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(magentaBackground)
            .clickable(interactionSource = sheetClickInteraction, indication = null) { }
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(12.dp))
        // Top bar: close (collapse) on the left, a "Now playing" label centred, and the track
        // info button on the right.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each icon gets its own remembered interaction source with indication = null, so taps
            // show no ripple. Because padding comes after clickable, the whole 40dp box is
            // tappable while the glyph is drawn at 40 − 2×8 = 24dp.
            val closeInteraction = remember { MutableInteractionSource() }
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = "Close player",
                tint = magentaInk,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable(interactionSource = closeInteraction, indication = null) { onClose() }
                    .padding(8.dp),
            )
            // With weight(1f) the label takes all the width left over by the close icon and the
            // info button, and the text is centred within that slice. It therefore sits exactly
            // mid-screen only when the two side items are equally wide.
            Text(
                text = "Now playing",
                color = magentaGrey,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
            )
            // This is the only place downloadStore is used in this composable; it is handed
            // straight through to the info button.
            FullPlayerInfoButton(song = song, engine = engine, downloadStore = downloadStore)
        }

        Spacer(Modifier.height(36.dp))

        // lyricsVisible is remembered without a key, so if a new song is passed in while the
        // player stays composed, the lyrics overlay keeps its on or off state.
        FullPlayerCoverArea(
            song = song,
            engine = engine,
            lyricsVisible = lyricsVisible,
            onToggleLyrics = { lyricsVisible = !lyricsVisible },
        )

        // A fixed 120dp gap separates the cover from the track info, so the lower block's position
        // does not depend on screen height.
        Spacer(Modifier.height(120.dp))

        // Track info (left) + like button (right).
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weighted column takes every bit of width except the like icon's 40dp, so long
            // text cannot push the heart off the row.
            Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
                // maxLines = 1 together with basicMarquee makes an over-wide title scroll sideways
                // instead of wrapping.
                Text(
                    text = song.title,
                    color = magentaInk,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    modifier = Modifier.basicMarquee(),
                )
                // The artist line has no line limit and no marquee, so a long artist name wraps
                // onto more lines.
                Text(
                    text = song.artist,
                    color = magentaGrey,
                    fontSize = 15.sp,
                )
                // Playback + error states, kept beneath track info.
                engine.resolvedYtVersion?.let {
                    // This line appears only when resolvedYtVersion is non-null and has the
                    // "YouTube: " prefix before it. It can show alongside the error and loading
                    // lines below.
                    Text(
                        text = "YouTube: $it",
                        color = magentaGrey,
                        fontSize = 13.sp,
                        maxLines = 1,
                        modifier = Modifier.basicMarquee(),
                    )
                }
                when {
                    // A play error takes precedence over the Deezer resolve flag.
                    engine.playError != null ->
                        Text(engine.playError!!, color = magentaGrey, fontSize = 13.sp)
                    // Deezer found no matching version on YouTube Music.
                    engine.deezerResolveError ->
                        Text("No matching version on YouTube Music.", color = magentaGrey, fontSize = 13.sp)
                }
                // Loading is shown only for the song currently being resolved.
                if (engine.resolvingSongId == song.id) {
                    // This check is independent of the error branch above, so "Loading…" can
                    // appear together with an error message. Because it compares ids, a resolve
                    // running for a different song leaves this song's view without the loading
                    // line.
                    Text("Loading…", color = magentaGrey, fontSize = 13.sp)
                }
            }
            // isLiked is evaluated during composition for this song, and the icon and label both
            // come from that one value. For example, true gives a filled heart described as
            // "Unlike".
            val liked = engine.isLiked(song)
            val likeIcon = if (liked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder
            val likeDescription = if (liked) "Unlike" else "Like"
            val likeInteraction = remember { MutableInteractionSource() }
            Icon(
                imageVector = likeIcon,
                contentDescription = likeDescription,
                tint = magentaInk,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable(interactionSource = likeInteraction, indication = null) {
                        // toggleLike receives only the engine, while isLiked above is given the
                        // song. Which track is toggled is therefore decided inside the engine.
                        engine.toggleLike()
                    }
                    .padding(8.dp),
            )
        }

        // The like row is given a fixed 20dp gap above the progress bar.
        Spacer(Modifier.height(20.dp))

        // song.duration is passed as fallbackDuration, and the progress bar takes the engine so it can
        // read playback position itself.
        FullPlayerProgress(
            engine = engine,
            fallbackDuration = song.duration,
            modifier = Modifier.fillMaxWidth(),
        )

        // A fixed 16dp gap separates the progress bar from the transport row.
        Spacer(Modifier.height(16.dp))

        // Transport: shuffle · previous · [play/pause on a filled circle] · next · repeat.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shuffle shows magentaInk when on and magentaGrey when off. Only colour and
            // description change; the glyph stays the same.
            val shuffleInteraction = remember { MutableInteractionSource() }
            Icon(
                imageVector = Icons.Filled.Shuffle,
                contentDescription = if (shuffle) "Shuffle on" else "Shuffle off",
                tint = if (shuffle) magentaInk else magentaGrey,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable(interactionSource = shuffleInteraction, indication = null) {
                        engine.toggleShuffle()
                    }
                    .padding(8.dp),
            )
            // Previous and next use 48dp boxes with 8dp padding, giving a 32dp glyph. The 40dp
            // shuffle and repeat boxes give 24dp, so the skip controls look larger.
            val prevInteraction = remember { MutableInteractionSource() }
            Icon(
                imageVector = Icons.Filled.SkipPrevious,
                contentDescription = "Previous",
                tint = magentaInk,
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .clickable(interactionSource = prevInteraction, indication = null) {
                        engine.skipPrevious()
                    }
                    .padding(8.dp),
            )
            // The background is applied after clip, so the magentaInk fill is a 72dp circle.
            // Padding of 20dp leaves a 32dp glyph, tinted magentaOnInk so it stays visible on the
            // fill.
            val playInteraction = remember { MutableInteractionSource() }
            Icon(
                imageVector = if (engine.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = if (engine.isPlaying) "Pause" else "Play",
                tint = magentaOnInk,
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(magentaInk)
                    .clickable(interactionSource = playInteraction, indication = null) {
                        // The icon only mirrors engine.isPlaying; whether this tap plays or pauses
                        // is decided by togglePlayPause.
                        engine.togglePlayPause()
                    }
                    .padding(20.dp),
            )
            // Next mirrors previous in size and padding, keeping the row symmetric around the play
            // button.
            val nextInteraction = remember { MutableInteractionSource() }
            Icon(
                imageVector = Icons.Filled.SkipNext,
                contentDescription = "Next",
                tint = magentaInk,
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .clickable(interactionSource = nextInteraction, indication = null) {
                        // The skip is delegated to the engine, so this screen does not pick the
                        // next song itself.
                        engine.skipNext()
                    }
                    .padding(8.dp),
            )
            // Repeat is read as a Boolean, so the button shows only two states: magentaInk when
            // on, magentaGrey when off.
            val repeatInteraction = remember { MutableInteractionSource() }
            Icon(
                imageVector = Icons.Filled.Repeat,
                contentDescription = if (repeat) "Repeat on" else "Repeat off",
                tint = if (repeat) magentaInk else magentaGrey,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .clickable(interactionSource = repeatInteraction, indication = null) {
                        engine.toggleRepeat()
                    }
                    .padding(8.dp),
            )
        }

        // A 12dp bottom spacer matches the 12dp top spacer, and sits inside the navigation-bar
        // padding.
        Spacer(Modifier.height(12.dp))
    }
}
