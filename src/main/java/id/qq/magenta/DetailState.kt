/*
 * Pairs a DetailPage with an integer depth, and data class equality compares both fields.
 */
package id.qq.magenta

import id.qq.magenta.ui.navigation.DetailPage

data class DetailState(val page: DetailPage, val depth: Int)
