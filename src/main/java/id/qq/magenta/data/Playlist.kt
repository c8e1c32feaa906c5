/*
 * Immutable playlist record whose generated equals compares id, title, songCount and seed.
 */
package id.qq.magenta.data

data class Playlist(val id: String, val title: String, val songCount: Int, val seed: Int)
