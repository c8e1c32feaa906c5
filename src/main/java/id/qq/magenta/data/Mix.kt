/*
 * Immutable mix record whose totalDuration is kept as text, not as a number.
 */
package id.qq.magenta.data

data class Mix(val id: String, val title: String, val seed: Int, val songCount: Int, val totalDuration: String)
