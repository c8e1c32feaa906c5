/*
 * Removes accents so that credits spelled with and without them compare equal: the text is
 * decomposed (NFD) and its combining marks dropped, so "Beyoncé" gives "Beyonce".
 */
package id.qq.magenta.engine.deezer

import java.text.Normalizer

private val COMBINING_MARKS = Regex("""\p{Mn}+""")

fun foldDiacritics(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD).replace(COMBINING_MARKS, "")
