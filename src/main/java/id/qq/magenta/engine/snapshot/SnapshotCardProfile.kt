/*
 * Draws circular avatars onto a canvas. The profile picture adds an optional glow, then clips to a
 * circle and fills it with a center-cropped bitmap or the animal face. It strokes the ring only
 * after the clip is undone. The animal face is built from filled circles painted back to front
 * with one reused Paint, so each later circle covers earlier ones. All of its geometry scales from
 * one inner radius.
 */
package id.qq.magenta.engine.snapshot

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path

import id.qq.magenta.ui.components.Animal

/**
 * Paint an animal avatar — the colored body circle with its signature
 * features (dog/bear ears, panda eye patches, rabbit inner ears, cat/fox
 * spots), a white inner circle, eyes and a nose — centered at (cx, cy)
 * with body radius [size].
 */
internal fun drawSnapshotAnimal(
    canvas: android.graphics.Canvas,
    cx: Float,
    cy: Float,
    size: Float,
    animal: Animal
) {
    // The inner radius is 0.6 of the body radius; for example, size 210 gives r = 126, and every
    // offset below is a multiple of r.
    val r = size * 2f * 0.3f
    val black = android.graphics.Color.parseColor("#111111")
    val pink = android.graphics.Color.parseColor("#F2A7A7")
    val body = when (animal) {
        Animal.Cat -> android.graphics.Color.parseColor("#F6E8E0")
        Animal.Dog -> android.graphics.Color.parseColor("#DCE9F2")
        Animal.Panda -> android.graphics.Color.parseColor("#E8E8EC")
        Animal.Rabbit -> android.graphics.Color.parseColor("#F7ECC8")
        Animal.Fox -> android.graphics.Color.parseColor("#FAD9C2")
        Animal.Bear -> android.graphics.Color.parseColor("#E3D5C8")
    }

    // The paint's color carries over between draws, so it is set before each group of circles.
    val p = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)

    // Face
    p.color = body
    canvas.drawCircle(cx, cy, size, p)

    // Signature features
    when (animal) {
        Animal.Dog, Animal.Bear -> {
            p.color = body
            canvas.drawCircle(cx - r * 0.8f, cy - r * 0.8f, r * 0.38f, p)
            canvas.drawCircle(cx + r * 0.8f, cy - r * 0.8f, r * 0.38f, p)
        }
        // The patch centers lie about 1.06r from the middle with radius 0.32r, so the part within
        // r is later covered by the white inner circle.
        Animal.Panda -> {
            p.color = black
            canvas.drawCircle(cx - r * 0.75f, cy - r * 0.75f, r * 0.32f, p)
            canvas.drawCircle(cx + r * 0.75f, cy - r * 0.75f, r * 0.32f, p)
        }
        Animal.Rabbit -> {
            p.color = body
            canvas.drawCircle(cx - r * 0.55f, cy - r * 1.15f, r * 0.45f, p)
            canvas.drawCircle(cx + r * 0.55f, cy - r * 1.15f, r * 0.45f, p)
            // The pink centers sit about 1.27r out with radius 0.22r, so their nearest edge
            // (1.05r) stays outside the white inner circle and remains visible.
            p.color = pink
            canvas.drawCircle(cx - r * 0.55f, cy - r * 1.15f, r * 0.22f, p)
            canvas.drawCircle(cx + r * 0.55f, cy - r * 1.15f, r * 0.22f, p)
        }
        Animal.Cat, Animal.Fox -> {
            p.color = black
            canvas.drawCircle(cx - r * 0.72f, cy - r * 0.85f, r * 0.34f, p)
            canvas.drawCircle(cx + r * 0.72f, cy - r * 0.85f, r * 0.34f, p)
            p.color = pink
            canvas.drawCircle(cx - r * 0.72f, cy - r * 0.82f, r * 0.18f, p)
            canvas.drawCircle(cx + r * 0.72f, cy - r * 0.82f, r * 0.18f, p)
        }
    }

    // White inner circle
    p.color = android.graphics.Color.WHITE
    // This is painted after the features so it covers their inner parts; the eyes and nose then go
    // on top of it.
    canvas.drawCircle(cx, cy, r, p)

    // Eyes
    val pupilR = r * 0.09f
    p.color = black
    canvas.drawCircle(cx - r * 0.38f, cy - r * 0.1f, pupilR, p)
    canvas.drawCircle(cx + r * 0.38f, cy - r * 0.1f, pupilR, p)
    // Panda eyes: a black patch with a white pupil on top.
    if (animal == Animal.Panda) {
        // The 0.22r patch covers the black pupils drawn just above, and the white pupils must come
        // after it to stay visible.
        p.color = black
        canvas.drawCircle(cx - r * 0.38f, cy - r * 0.1f, r * 0.22f, p)
        canvas.drawCircle(cx + r * 0.38f, cy - r * 0.1f, r * 0.22f, p)
        p.color = android.graphics.Color.WHITE
        canvas.drawCircle(cx - r * 0.38f, cy - r * 0.1f, pupilR, p)
        canvas.drawCircle(cx + r * 0.38f, cy - r * 0.1f, pupilR, p)
    }

    // Nose
    p.color = black
    canvas.drawCircle(cx, cy + r * 0.28f, r * 0.1f, p)
}

/**
 * Paint a circular profile picture: the bitmap center-cropped into the
 * circle, or the animal avatar when there is no bitmap, with an optional
 * pink glow behind it and a ring border on top.
 */
internal fun drawSnapshotProfilePicture(
    canvas: android.graphics.Canvas,
    bitmap: Bitmap?,
    animal: Animal,
    cx: Float = 540f,
    cy: Float = 650f,
    radius: Float = 210f,
    borderColor: Int = SNAPSHOT_PINK,
    withShadow: Boolean = true
) {
    if (withShadow) {
        val shadowPaint = Paint().apply {
            color = SNAPSHOT_PINK // soft pink glow
            isAntiAlias = true
            setShadowLayer(60f, 0f, 0f, SNAPSHOT_PINK)
        }
        canvas.drawCircle(cx, cy, radius, shadowPaint)
        shadowPaint.clearShadowLayer()
    }

    // The canvas is saved so that restore drops the circular clip before the border; the stroke
    // straddles the edge, and its outer half would otherwise be clipped.
    canvas.save()
    val clipPath = Path().apply { addCircle(cx, cy, radius, Path.Direction.CW) }
    canvas.clipPath(clipPath)
    if (bitmap != null) {
        // This takes the largest centered square: a 1200×800 bitmap gives side 800 and source rect
        // (200, 0, 1000, 800), which is scaled into the circle's bounding square.
        val side = minOf(bitmap.width, bitmap.height)
        canvas.drawBitmap(
            bitmap,
            android.graphics.Rect(
                (bitmap.width - side) / 2,
                (bitmap.height - side) / 2,
                (bitmap.width + side) / 2,
                (bitmap.height + side) / 2
            ),
            android.graphics.RectF(cx - radius, cy - radius, cx + radius, cy + radius),
            null
        )
    } else {
        // The body radius equals the clip radius, so the face fills the circle.
        drawSnapshotAnimal(canvas, cx, cy, radius, animal)
    }
    canvas.restore()

    // Ring border; thinner when the glow is drawn.
    val borderPaint = Paint().apply {
        color = borderColor
        style = Paint.Style.STROKE
        // Half the stroke lies inside the circle, so a 20 px ring covers 10 px of the picture's
        // edge.
        strokeWidth = if (withShadow) 8f else 20f
        isAntiAlias = true
    }
    canvas.drawCircle(cx, cy, radius, borderPaint)
}
