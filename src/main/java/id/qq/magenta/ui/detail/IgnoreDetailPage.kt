/*
 * Detail-page callback that accepts any DetailPage and does nothing with it.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.ui.navigation.DetailPage

object IgnoreDetailPage : (DetailPage) -> Unit {
    override fun invoke(ignored: DetailPage) { /* no-op */ }
}
