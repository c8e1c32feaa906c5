/*
 * Draws a centred "See more" row that runs ArtistExpandClick when tapped, loading more tracks for
 * a Deezer artist page. While the engine's deezerDetailArtistExpanding flag is set, the label
 * reads "Loading…" and the arrow is hidden. The same flag turns the click into a no-op, so
 * repeated taps during a load do nothing.
 */
package id.qq.magenta.ui.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.ui.navigation.DetailPage
import id.qq.magenta.ui.theme.magentaGrey

@Composable
internal fun LazyItemScope.SeeMoreRowLambda(
    engine: PlaybackEngine,
    page: DetailPage,
) {
    // A fresh ArtistExpandClick is built on every recomposition rather than remembered, so it
    // always holds the current engine and page. indication = null suppresses the ripple.
    Row(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = ArtistExpandClick(engine, page)
            ).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        Text(
            text = if (engine.deezerDetailArtistExpanding) "Loading…" else "See more",
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            color = magentaGrey
        )
        // During loading only the text is composed, and Arrangement.Center keeps it centred on its
        // own.
        if (!engine.deezerDetailArtistExpanding) Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            modifier = Modifier.Companion.size(20.dp),
            tint = magentaGrey
        )
    }
}
