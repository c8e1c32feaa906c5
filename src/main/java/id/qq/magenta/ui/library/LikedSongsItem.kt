/*
 * Draws one tappable card that leads to the liked songs detail page, showing a heart icon, a
 * title, the number of liked songs in the given store and a trailing chevron. The card is a Row
 * whose middle Column takes all spare width, pushing the chevron to the end; a tap only calls the
 * supplied callback with DetailPage.LikedSongs.
 */
package id.qq.magenta.ui.library

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.components.LikedSongsStore
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

@Composable
internal fun LazyItemScope.LikedSongsItem(onDetail: (DetailPage) -> Unit, store: LikedSongsStore) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 24.dp,
                vertical = 8.dp,
            )
            .clip(RoundedCornerShape(20.dp))
            .background(magentaCard)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onDetail(DetailPage.LikedSongs) }
            .padding(16.dp),
    ) {
        Icon(Icons.Default.Favorite, "Liked songs", Modifier.size(40.dp), magentaGrey)
        Spacer(Modifier.width(12.dp))
        Column(
            Modifier.weight(1f),
            Arrangement.Top,
            Alignment.Start,
        ) {
            Text(
                "Liked Songs",
                color = magentaInk,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                store.likedSongs.size.toString() + " songs",
                color = magentaGrey,
                fontSize = 13.sp,
            )
        }
        Icon(
            Icons.Default.ChevronRight,
            null,
            tint = magentaGrey,
        )
    }
}
