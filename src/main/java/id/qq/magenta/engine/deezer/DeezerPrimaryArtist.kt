/*
 * The first credited artist of an artist field, normalized: "A feat. B", "A & B" and "A, B" all
 * give "a".
 */
package id.qq.magenta.engine.deezer

fun primaryArtist(artist: String): String = normalizeArtist(artist).split(" and ").first().trim()
