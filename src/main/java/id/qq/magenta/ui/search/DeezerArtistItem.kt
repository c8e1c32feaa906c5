/*
 * Draws one artist search result as a tappable row: a round picture, the name and a Follow pill.
 * Tapping the row loads the artist and opens its page (LoadArtistDetail); the pill follows or
 * unfollows the Deezer artist in the followed-artists store, like the artist page's button.
 */
package id.qq.magenta.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.FollowedDeezerArtist
import id.qq.magenta.ui.components.RealCover
import id.qq.magenta.ui.components.isFollowed
import id.qq.magenta.ui.components.toggleFollowDeezer
import id.qq.magenta.ui.detail.DetailFollowButton
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaInk

@Composable
internal fun DeezerArtistItem(
    artist: DeezerArtist,
    engine: PlaybackEngine,
    onDetail: (DetailPage) -> Unit,
    followedArtistsStore: FollowedArtistsStore,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = LoadArtistDetail(engine, artist, onDetail),
            )
            .padding(horizontal = 24.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RealCover(CoverArtwork.Direct(artist.pictureUrl), (artist.name.hashCode() and Int.MAX_VALUE) % 6, 48.dp, 24.dp, resolver = engine.thumbnailResolver)
        Spacer(Modifier.width(12.dp))
        Text(artist.name, Modifier.weight(1f), color = magentaInk, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        // Deezer artists are followed under "dz:" plus their id, as on the artist page.
        DetailFollowButton(followedArtistsStore.isFollowed("dz:${artist.id}"), {
            followedArtistsStore.toggleFollowDeezer(FollowedDeezerArtist(artist.id, artist.name, artist.pictureUrl, artist.pictureBigUrl))
        })
    }
}
