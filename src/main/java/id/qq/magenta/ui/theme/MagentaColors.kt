/*
 * The Magenta palette as Compose Colors, under the names the Kotlin files read. Each one is a getter
 * over ColorKt, so every read follows the dark flag as ColorKt's getters do. The lowercase names are
 * the definitions; the capitalised spellings and magentaMuted, magentaBg and magentaLavender are
 * aliases of palette colours. The gradient brush built from the accents lives here as well.
 */
package id.qq.magenta.ui.theme

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// ColorKt's getters return the packed value of a Compose Color.
private fun packed(value: Long) = Color(value.toULong())

val magentaAccent: Color get() = packed(ColorKt.getMagentaAccent())
val magentaBackground: Color get() = packed(ColorKt.getMagentaBackground())
val magentaCard: Color get() = packed(ColorKt.getMagentaCard())
val magentaDivider: Color get() = packed(ColorKt.getMagentaDivider())
val magentaFixedDark: Color get() = packed(ColorKt.getMagentaFixedDark())
val magentaFrostStrong: Color get() = packed(ColorKt.getMagentaFrostStrong())
val magentaGrey: Color get() = packed(ColorKt.getMagentaGrey())
val magentaInk: Color get() = packed(ColorKt.getMagentaInk())
val magentaOnInk: Color get() = packed(ColorKt.getMagentaOnInk())
val magentaWhite: Color get() = packed(ColorKt.getMagentaWhite())
val MagentaFrost: Color get() = packed(ColorKt.getMagentaFrost())
val MagentaTopScrim: Color get() = packed(ColorKt.getMagentaTopScrim())

@get:JvmName("getMagentaAccentAlias") val MagentaAccent: Color get() = magentaAccent
@get:JvmName("getMagentaBackgroundAlias") val MagentaBackground: Color get() = magentaBackground
@get:JvmName("getMagentaCardAlias") val MagentaCard: Color get() = magentaCard
@get:JvmName("getMagentaDividerAlias") val MagentaDivider: Color get() = magentaDivider
@get:JvmName("getMagentaFrostStrongAlias") val MagentaFrostStrong: Color get() = magentaFrostStrong
@get:JvmName("getMagentaGreyAlias") val MagentaGrey: Color get() = magentaGrey
@get:JvmName("getMagentaInkAlias") val MagentaInk: Color get() = magentaInk
@get:JvmName("getMagentaOnInkAlias") val MagentaOnInk: Color get() = magentaOnInk

// Secondary text, the search list's backdrop and its delete icon's purple tint.
val magentaMuted: Color get() = magentaGrey
val magentaBg: Color get() = magentaBackground
val magentaLavender: Color get() = packed(ColorKt.getMagentaAccentPurple())

val magentaGradient: Brush get() =
    // A new brush is created on each call; the colors run purple, accent, red in this list
    // order.
    Brush.linearGradient(
        listOf(packed(ColorKt.getMagentaAccentPurple()), magentaAccent, packed(ColorKt.getMagentaAccentRed())),
        // Null stops spread the three colors evenly, and an end x of positive infinity with y 0
        // stretches the gradient horizontally to the right edge of whatever it is drawn on.
        start = Offset(0.0f, 0.0f), end = Offset(Float.POSITIVE_INFINITY, 0.0f),
    )
