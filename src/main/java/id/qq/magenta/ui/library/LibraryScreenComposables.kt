/*
 * Holds fixed composable lambdas for the library screen: empty-state messages and section headers
 * that are emitted as lazy list items, and the label and button texts for creating a playlist.
 * Each val holds a single lambda instance that callers can pass again and again.
 */
package id.qq.magenta.ui.library

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import id.qq.magenta.ui.components.SectionHeader
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/** Shared composable lambdas used by the library screen (list items, section headers, dialog texts). */
public object ComposableSingletonsLibraryScreenKt {
  /**
   * Empty-state row for playlists; its 24 dp side padding and 14 sp grey text match the album and
   * artist empty rows.
   */
  internal val noPlaylistsRow: @Composable LazyItemScope.() -> Unit = {
      Text(
        text = "No playlists yet — tap + to create one.",
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        color = magentaGrey,
        fontSize = 14.sp,
      )
  }

  /**
   * A 13 sp semi-bold caption, smaller than the empty-state text; the 2 dp bottom padding keeps it
   * close to the rows beneath it.
   */
  internal val savedFromDeezerCaption: @Composable LazyItemScope.() -> Unit = {
      Text(
        text = "Saved from Deezer",
        modifier = Modifier.padding(
          start = 24.dp,
          top = 8.dp,
          end = 24.dp,
          bottom = 2.dp,
        ),
        color = magentaGrey,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
      )
  }

  /**
   * Heads the albums part of the lazy list.
   */
  internal val albumsHeader: @Composable LazyItemScope.() -> Unit = {
      SectionHeader("Albums")
  }

  /**
   * Shown in place of album rows when none are saved.
   */
  internal val noAlbumsRow: @Composable LazyItemScope.() -> Unit = {
      Text(
        text = "No albums saved yet — tap the save icon on an album page.",
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        color = magentaGrey,
        fontSize = 14.sp,
      )
  }

  /**
   * Heads the artists part of the lazy list.
   */
  internal val artistsHeader: @Composable LazyItemScope.() -> Unit = {
      SectionHeader("Artists")
  }

  internal val noArtistsRow: @Composable LazyItemScope.() -> Unit = {
      Text(
        text = "No artists followed yet — tap Follow on an artist page.",
        modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
        color = magentaGrey,
        fontSize = 14.sp,
      )
  }

  /**
   * Heads the downloads part; no empty-state text for downloads is defined here.
   */
  internal val downloadsHeader: @Composable LazyItemScope.() -> Unit = {
      SectionHeader("Downloads")
  }

  /**
   * Takes no receiver scope, unlike the list items, so it fits a plain composable slot such as a
   * text field label.
   */
  internal val playlistNameLabel: @Composable () -> Unit = {
      Text(text = "Playlist name", color = magentaGrey)
  }

  internal val cancelLabel: @Composable RowScope.() -> Unit = {
      Text(text = "Cancel", color = magentaGrey)
  }

  /**
   * Uses magentaInk rather than the grey of Cancel, so the confirming action stands out.
   */
  internal val createLabel: @Composable RowScope.() -> Unit = {
      Text(text = "Create", color = magentaInk)
  }
}
