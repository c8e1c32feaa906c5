/*
 * Click handler that passes onDetail a Release detail page keyed by the id of the Song held in ep.
 */
package id.qq.magenta.ui.library

import id.qq.magenta.data.Song

/** Opens a release detail page. */
class OpenRelease(
    private val onDetail: (id.qq.magenta.ui.navigation.DetailPage) -> Unit,
    private val ep: Song,
) : () -> Unit {
    override fun invoke() {
        onDetail(id.qq.magenta.ui.navigation.DetailPage.Release(ep.id))
    }
}
