/*
 * Draws a circular profile avatar: a cropped photo when a bitmap is present, otherwise an
 * AnimalAvatar for the given animal. Size, selection, click and the caller's modifier reach both
 * branches alike.
 */
package id.qq.magenta.ui.components

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun ProfileAvatar(
    bitmap: Bitmap?,
    animal: Animal,
    size: Dp,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    if (bitmap != null) {
        // The caller's modifier comes first, then the fixed size and circular clip; the 2 dp dark
        // ring is added only when selected.
        Box(
            modifier = modifier
                .size(size)
                .clip(CircleShape)
                .then(
                    if (selected) Modifier.border(2.dp, Color(0xFF111111), CircleShape)
                    else Modifier
                )
                .then(
                    if (onClick != null) Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClick,
                    )
                    else Modifier
                ),
        ) {
            // Crop fills the circle, cutting off whichever sides of a non-square photo overflow.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "Profile photo",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    } else {
        AnimalAvatar(
            animal = animal,
            size = size,
            selected = selected,
            onClick = onClick,
            modifier = modifier,
        )
    }
}
