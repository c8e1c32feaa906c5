/*
 * Renders an avatar with a fan of gold rounded stars above it. AvatarWithStars sizes a box that is
 * wider than the avatar and taller by a band for the stars, and places the avatar at the bottom of
 * that box. A Canvas over the box then computes each star's center on a circle around the avatar's
 * center. Each star is drawn from the roundedStarPath outline twice: first filled, then stroked.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws [starCount] gold stars on an arc above an avatar. The stars are spread
 * 27° apart, centered on the top of a circle around the avatar's center, with a
 * thin darker outline.
 *
 * When [starCount] is 0 or less, only [content] is shown.
 */
@Composable
fun AvatarWithStars(
    starCount: Int,
    avatarSize: Dp,
    content: @Composable () -> Unit
) {
    if (starCount <= 0) {
        content()
        return
    }

    // Capped at 32.dp so large avatars don't get oversized stars.
    val starSize = (avatarSize * 0.3f).coerceAtMost(32.dp)
    // Extra space above the avatar for the stars that stick out of its top.
    val arcHeight = starSize * 0.85f
    // At 1.3× the avatar width, the box leaves 0.15× the avatar size of margin on each side, e.g.
    // 15.dp per side for a 100.dp avatar.
    val badgeWidth = avatarSize * 1.3f
    val badgeHeight = avatarSize + arcHeight

    Box(
        modifier = Modifier.size(width = badgeWidth, height = badgeHeight),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Avatar is pinned to the bottom of the box; the stars use the space above it.
        content()
        Canvas(Modifier.matchParentSize()) {
            val avatarPx = avatarSize.toPx()
            // Avatar center in the canvas: below the arc band, horizontally centered.
            val cx = size.width / 2f
            // This matches where the bottom-aligned avatar sits: a 100px avatar under a band of
            // 25.5px has its center at 50 + 25.5 = 75.5px from the top.
            val cy = avatarPx / 2f + arcHeight.toPx()
            // A factor of 0.54 puts star centers just outside the avatar's 0.5 radius, so the
            // stars sit on its rim.
            val ringRadius = avatarPx * 0.54f
            val starPathRadius = (starSize.toPx() / 2f)
            val degPerSlot = 27f
            val n = starCount
            val fillColor = Color(0xFFFFC107)
            val strokeColor = Color(0xFF8D6E00)
            val strokePx = starPathRadius * 0.10f
            // An angle of -90° points straight up because screen y grows downward; the star
            // vertices use the same convention.
            val startAngleDeg = -90.0

            for (i in 0 until n) {
                // This centers the fan on the top of the circle: for n = 3 the slot offsets are
                // -1, 0 and 1, giving -117°, -90° and -63°. Dividing by 2.0 keeps even counts
                // symmetric, so n = 2 gives -103.5° and -76.5°.
                val angleDeg = startAngleDeg + (i - (n - 1) / 2.0) * degPerSlot
                val angleRad = Math.toRadians(angleDeg)
                val starCx = cx + (ringRadius * cos(angleRad)).toFloat()
                val starCy = cy + (ringRadius * sin(angleRad)).toFloat()
                val path = roundedStarPath(Offset(starCx, starCy), starPathRadius)
                drawPath(path, color = fillColor)
                // Outline follows the same rounded path as the fill.
                drawPath(path, color = strokeColor, style = Stroke(width = strokePx))
            }
        }
    }
}

/**
 * A 5-point star with rounded corners: 10 vertices alternating between the outer
 * [radius] and an inner radius of 0.52 × [radius], joined by quadratic Bézier
 * segments that use each vertex as the control point and the midpoint to the next
 * vertex as the end point.
 */
private fun roundedStarPath(center: Offset, radius: Float): Path {
    fun midpoint(a: Offset, b: Offset) = Offset((a.x + b.x) / 2f, (a.y + b.y) / 2f)

    val inner = radius * 0.52f
    // 10 vertices: outer at even index (starting straight up), inner at odd.
    val vertices = (0 until 10).map { k ->
        val r = if (k % 2 == 0) radius else inner
        // Steps of 36° (360 / 10) alternate outer and inner points, so the outer tips land 72°
        // apart.
        val rad = Math.toRadians(-90.0 + k * 36.0)
        Offset(
            x = center.x + (r * cos(rad)).toFloat(),
            y = center.y + (r * sin(rad)).toFloat()
        )
    }
    val path = Path()
    // Start at the midpoint between the last vertex and vertex 0, so every vertex
    // becomes a rounded corner.
    val startMid = midpoint(vertices[9], vertices[0])
    path.moveTo(startMid.x, startMid.y)
    for (k in 0 until 10) {
        val ctrl = vertices[k]
        // The modulo wraps the last segment back to vertex 0, so the curve ends exactly at
        // startMid.
        val end = midpoint(vertices[k], vertices[(k + 1) % 10])
        path.quadraticBezierTo(ctrl.x, ctrl.y, end.x, end.y)
    }
    path.close()
    return path
}
