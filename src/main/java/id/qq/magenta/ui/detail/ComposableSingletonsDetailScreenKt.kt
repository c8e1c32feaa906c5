/*
 * Keeps fixed composable blocks as top-level values, so each is built once and reused.
 * LazyItemScope blocks serve as list headers, loading or empty messages and spacers; RowScope
 * blocks serve as button labels.
 */
package id.qq.magenta.ui.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.components.SectionHeader
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

// Static content blocks shared by the detail screen's lists and dialogs.
internal val sectionLabel: @Composable LazyItemScope.() -> Unit = {
    SectionHeader("Albums")
}

/**
 * Shares its 24 dp padding, grey colour and 15 sp size with the next message, so both line up.
 */
internal val moodLoadingRow: @Composable LazyItemScope.() -> Unit = {
    Text(
        "Loading\u2026",
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
        color = magentaGrey,
        fontSize = 15.sp,
    )
}

internal val moodEmptyRow: @Composable LazyItemScope.() -> Unit = {
    Text(
        "No playlists found",
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
        color = magentaGrey,
        fontSize = 15.sp,
    )
}

/**
 * A zero-height box takes no space, so this list item renders nothing visible.
 */
internal val footerRow: @Composable LazyItemScope.() -> Unit = {
    Box(Modifier.height(0.dp))
}

/**
 * Cancel is grey while Delete is in ink colour, so the destructive choice stands out.
 */
internal val cancelLabel: @Composable RowScope.() -> Unit = {
    Text("Cancel", color = magentaGrey)
}

internal val deleteLabel: @Composable RowScope.() -> Unit = {
    Text("Delete", color = magentaInk)
}

/**
 * Unlike the other messages, this one has no padding and uses 14 sp.
 */
internal val noLikedSongsRow: @Composable LazyItemScope.() -> Unit = {
    Text(
        "No liked songs yet \u2014 tap the heart on a song to save it here.",
        color = magentaGrey,
        fontSize = 14.sp,
    )
}

internal val doneLabel: @Composable RowScope.() -> Unit = {
    Text("Done", color = magentaInk)
}
