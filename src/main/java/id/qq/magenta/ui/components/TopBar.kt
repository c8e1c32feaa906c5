/*
 * Lays out the header row below the status bar, with the wordmark on the left and the tappable
 * avatar on the right. It keeps no state: the photo, character, star count and tap handler all
 * come from the caller.
 */
package id.qq.magenta.ui.components

import android.graphics.Bitmap

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import id.qq.magenta.ui.theme.MagentaInk

/**
 * The masthead: "Magenta" wordmark + your avatar (top-right).
 *
 * [photo] is the user's chosen avatar photo, or null. [starCount] is handed to
 * [AvatarWithStars], which wraps the avatar. [onProfileClick] fires from tapping the avatar.
 */
@Composable
fun TopBar(
    character: Animal,
    photo: Bitmap? = null,
    starCount: Int = 0,
    onProfileClick: () -> Unit,
) {
    // The status-bar inset is applied before the 24/8 dp padding, so the padding is added below
    // the system bar rather than overlapping it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = "Magenta",
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            color = MagentaInk,
        )
        // With weight 1f, the spacer takes all the leftover width, which pushes the avatar to the
        // right edge whatever the wordmark's width.
        Spacer(modifier = Modifier.weight(1f))
        // The avatar wears the star crown sized by [starCount].
        AvatarWithStars(starCount, 44.dp) {
            // The wrapper and the avatar both receive 44.dp, so a size change should touch both
            // calls.
            ProfileAvatar(
                photo,
                character,
                44.dp,
                onClick = onProfileClick,
            )
        }
    }
}
