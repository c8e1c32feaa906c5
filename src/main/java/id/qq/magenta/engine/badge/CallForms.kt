/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine.badge

fun starCountForSeconds(secondsListened: Long): Int = StarTierKt.starCountForSeconds(secondsListened)
