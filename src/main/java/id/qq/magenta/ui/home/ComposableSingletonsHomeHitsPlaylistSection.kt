/*
 * Stores one composable lambda that draws the "Hits Playlist" section header; as an object
 * property it is created once and shared by every caller.
 */
package id.qq.magenta.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.UiComposable
import id.qq.magenta.ui.components.SectionHeader

object ComposableSingletonsHomeHitsPlaylistSection {
    internal val header: @Composable @UiComposable LazyItemScope.() -> Unit = {
        SectionHeader("Hits Playlist")
    }
}
