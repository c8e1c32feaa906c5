/*
 * Draws a circular, optionally tappable avatar for an Animal by painting overlapping circles on a
 * Canvas the same size as the tile. Every position and radius scales from one value, head, so the
 * face keeps its proportions at any size. The drawing order does the layering: ears first, then
 * the white face, then the shared eyes, then per-animal eye changes, and the muzzle last. The Box
 * modifier chain handles the tile shape, the selection ring and clicks separately from the
 * drawing.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip

/**
 * An animal face on a flat circular tile in the animal's background colour,
 * drawn from Canvas circles. Every face shares one construction (ears at the
 * top, white round face, ink eyes and a small ink dot muzzle).
 */
@Composable
fun AnimalAvatar(
    animal: Animal,
    size: Dp,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // An unselected avatar gets an empty Modifier, so the chain below keeps the same shape. The
    // ring is applied after clip and background, so it draws inside the circle, over the tile
    // colour.
    val ring = if (selected) Modifier.border(2.dp, Color(0xFF111111), CircleShape) else Modifier
    // The clip comes before the background, so the fill is round. With no onClick nothing is
    // clickable, and indication = null means a tap shows no visual press feedback.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(animal.bg)
            .then(ring)
            .then(
                if (onClick != null) Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                ) else Modifier,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Canvas(modifier = Modifier.size(size)) {
            val cx = size.toPx() / 2f
            val cy = size.toPx() / 2f
            // The face radius is 30% of the tile, so the face spans 60% of it. For example, at 40
            // px, cx = cy = 20 and head = 12, so a rabbit ear centre sits at y = 20 − 13.8 = 6.2
            // with radius 5.4 and reaches 0.8 px from the top.
            val head = size.toPx() * 0.30f
            val ink = Color(0xFF111111)

            // Ears first — the head covers their inner edges.
            when (animal) {
                Animal.Rabbit -> {
                    val inner = Color(0xFFF2A7A7)
                    drawCircle(Color(0xFFF7ECC8), head * 0.45f, Offset(cx - head * 0.55f, cy - head * 1.15f))
                    drawCircle(Color(0xFFF7ECC8), head * 0.45f, Offset(cx + head * 0.55f, cy - head * 1.15f))
                    drawCircle(inner, head * 0.22f, Offset(cx - head * 0.55f, cy - head * 1.15f))
                    drawCircle(inner, head * 0.22f, Offset(cx + head * 0.55f, cy - head * 1.15f))
                }
                Animal.Panda -> {
                    drawCircle(ink, head * 0.32f, Offset(cx - head * 0.75f, cy - head * 0.75f))
                    drawCircle(ink, head * 0.32f, Offset(cx + head * 0.75f, cy - head * 0.75f))
                }
                Animal.Bear, Animal.Dog -> {
                    // These ears are drawn in ink, so they stand out from the tile.
                    drawCircle(ink, head * 0.38f, Offset(cx - head * 0.80f, cy - head * 0.80f))
                    drawCircle(ink, head * 0.38f, Offset(cx + head * 0.80f, cy - head * 0.80f))
                }
                else -> {
                    drawCircle(ink, head * 0.34f, Offset(cx - head * 0.72f, cy - head * 0.85f))
                    drawCircle(ink, head * 0.34f, Offset(cx + head * 0.72f, cy - head * 0.85f))
                    // The inner circles sit slightly lower (0.82 vs 0.85 of head) than the outer
                    // ears, so more outer rim shows above them than below.
                    drawCircle(Color(0xFFF2A7A7), head * 0.18f, Offset(cx - head * 0.72f, cy - head * 0.82f))
                    drawCircle(Color(0xFFF2A7A7), head * 0.18f, Offset(cx + head * 0.72f, cy - head * 0.82f))
                }
            }

            // White face over the ears.
            drawCircle(Color.White, head, Offset(cx, cy))

            // Shared eyes.
            val eyeY = cy - head * 0.10f
            drawCircle(ink, head * 0.09f, Offset(cx - head * 0.38f, eyeY))
            drawCircle(ink, head * 0.09f, Offset(cx + head * 0.38f, eyeY))

            when (animal) {
                Animal.Panda -> {
                    // Dark eye patches with white pupils.
                    drawCircle(ink, head * 0.22f, Offset(cx - head * 0.38f, eyeY))
                    drawCircle(ink, head * 0.22f, Offset(cx + head * 0.38f, eyeY))
                    drawCircle(Color.White, head * 0.09f, Offset(cx - head * 0.38f, eyeY))
                    drawCircle(Color.White, head * 0.09f, Offset(cx + head * 0.38f, eyeY))
                }
                else -> Unit
            }
            // Small dot nose/muzzle below the eyes.
            val tuckOffset = head * 0.28f
            // It is drawn last, 0.28 of head below centre, so it sits on top of the face.
            drawCircle(ink, head * 0.1f, Offset(cx, cy + tuckOffset))
        }
    }
}
