/*
 * One row of the Artists listing page: the artist's cover, name and a Follow pill. Tapping the row
 * opens the artist's page through ArtistOpenAction; the pill shows whether the artist is followed
 * and toggles it through FollowArtistAction, which keeps the choice in the store.
 */
package id.qq.magenta.ui.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.data.Artist
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.components.CoverArtwork
import id.qq.magenta.ui.components.FollowedArtistsStore
import id.qq.magenta.ui.components.RealCover
import id.qq.magenta.ui.components.isFollowed
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaInk

@Composable
internal fun LazyItemScope.artistRow(
    artists: List<Artist>,
    i: Int,
    onDetail: (DetailPage) -> Unit,
    engine: PlaybackEngine,
    followedArtistsStore: FollowedArtistsStore,
) {
    val artist = artists[i]
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = ArtistOpenAction(onDetail, artist),
            )
            .padding(horizontal = 24.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RealCover(CoverArtwork.Artist(artist.name), artist.seed, 56.dp, 28.dp, resolver = engine.thumbnailResolver)
        Spacer(Modifier.width(12.dp))
        Text(artist.name, color = magentaInk, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
        DetailFollowButton(
            followed = followedArtistsStore.isFollowed(artist.id),
            onToggle = FollowArtistAction(DetailPage.Artist(artist.id), followedArtistsStore, artist.id),
        )
    }
}
