/*
 * Immutable song record whose duration is a String, so this class does no time arithmetic.
 */
package id.qq.magenta.data

data class Song(val id: String, val title: String, val artist: String, val duration: String, val coverSeed: Int)
