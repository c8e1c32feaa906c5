/*
 * Draws the floating pill navigation bar: one PillItem for each destination, in declaration
 * order, on a rounded card. The current destination's item is active; a tap on any item, the
 * current one included, is handed to onSelect.
 */
package id.qq.magenta.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Explore
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material.icons.rounded.LibraryMusic
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import id.qq.magenta.ui.navigation.MagentaDestination
import id.qq.magenta.ui.theme.magentaCard

@Composable
fun PillNavbar(destination: MagentaDestination, onSelect: (MagentaDestination) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .background(magentaCard)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (d in MagentaDestination.entries) {
            val icon = when (d) {
                MagentaDestination.Home -> Icons.Rounded.Home
                MagentaDestination.Discover -> Icons.Rounded.Explore
                MagentaDestination.Library -> Icons.Rounded.LibraryMusic
                MagentaDestination.Search -> Icons.Rounded.Search
            }
            PillItem(label = d.name, icon = icon, active = d == destination, onClick = { onSelect(d) })
        }
    }
}
