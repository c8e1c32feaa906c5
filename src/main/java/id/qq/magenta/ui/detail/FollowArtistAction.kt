/*
 * Click action that toggles following the artist shown on a detail page, taking a different store
 * path by page type.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.FollowedDeezerArtist
import id.qq.magenta.ui.components.toggleFollow
import id.qq.magenta.ui.components.toggleFollowDeezer
import id.qq.magenta.ui.navigation.DetailPage

class FollowArtistAction(
    private val page: DetailPage,
    private val followedArtistsStore: FollowedArtistsStore,
    private val followArtistId: String
) : () -> Unit {
    override fun invoke() {
        // Deezer artists are stored with name and picture URLs copied from the page; any other
        // page toggles by followArtistId alone.
        if (page is DetailPage.DeezerArtist) {
            followedArtistsStore.toggleFollowDeezer(
                FollowedDeezerArtist(
                    page.id, page.name, page.pictureUrl, page.coverBigUrl
                )
            )
        } else {
            followedArtistsStore.toggleFollow(followArtistId)
        }
    }
}
