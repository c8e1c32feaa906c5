/*
 * Immutable artist record holding an id, a name and a seed, compared by value.
 */
package id.qq.magenta.data

data class Artist(val id: String, val name: String, val seed: Int)
