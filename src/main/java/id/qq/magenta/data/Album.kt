/*
 * Immutable album record whose generated equals and copy use all five constructor values.
 */
package id.qq.magenta.data

data class Album(val id: String, val title: String, val artist: String, val seed: Int, val songCount: Int)
