/*
 * The first credited artist of an artist field, normalized: "A feat. B", "A & B" and "A, B" all
 * give "a".
 */
package id.qq.magenta.engine.deezer

// normalizeArtist turns a comma into a space, so the field is cut at its first comma before that.
fun primaryArtist(artist: String): String = normalizeArtist(artist.substringBefore(',')).split(" and ").first().trim()
