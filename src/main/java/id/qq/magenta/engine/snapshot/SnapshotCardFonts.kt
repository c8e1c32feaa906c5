package id.qq.magenta.engine.snapshot

import android.graphics.Typeface

/**
 * Typefaces used when drawing snapshot cards. Each slot may be null.
 */
data class SnapshotCardFonts(
    val playfairRegular: Typeface?,
    val playfairBold: Typeface?,
    val publicSansBold: Typeface?
)
