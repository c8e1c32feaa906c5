/*
 * Decides whether a Deezer artist string and a candidate artist string name the same artist. It
 * compares both normalized, space-stripped forms, then their primary artists, then checks each
 * member split from the candidate's joined list.
 */
package id.qq.magenta.engine.deezer

/** Splits a joined artist field into its normalized, space-free members. */
fun artistListMembers(candidateArtist: String): List<String> {
  val sep =
    Regex(
      ",|;|\\s+&\\s+|\\s+and\\s+|\\s+feat\\.?\\s+|\\s+ft\\.?\\s+|\\s+featuring\\s+|\\s+x\\s+|\\s+with\\s+|\\s+vs\\.?\\s+"
    )
  // Spaces are removed after normalizing, so "Daft Punk" and "DaftPunk" compare equal. Pieces that
  // end up empty are dropped.
  return candidateArtist.split(sep).map { normalizeArtist(it).replace(" ", "") }.filter { it.isNotEmpty() }
}

fun artistMatches(deezerArtist: String, candidateArtist: String): Boolean {
  val deezerNorm = normalizeArtist(deezerArtist).replace(" ", "")
  val candN = normalizeArtist(candidateArtist).replace(" ", "")
  // Blank input on either side never matches, even when both sides are blank.
  if (deezerNorm.isEmpty() || candN.isEmpty()) {
    return false
  }
  if (deezerNorm == candN) {
    return true
  }
  val dPri = primaryArtist(deezerArtist).replace(" ", "")
  val cPri = primaryArtist(candidateArtist).replace(" ", "")
  if (dPri.isNotEmpty() && dPri == cPri) {
    return true
  }
  val parts = artistListMembers(candidateArtist)
  if (dPri.isNotEmpty() && parts.contains(dPri)) {
    return true
  }
  if (parts.contains(deezerNorm)) {
    return true
  }
  return false
}
