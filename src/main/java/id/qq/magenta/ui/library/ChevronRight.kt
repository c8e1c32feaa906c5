/*
 * The trailing chevron that the library's playlist and song rows draw at their end.
 */
package id.qq.magenta.ui.library

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.ui.graphics.vector.ImageVector

internal val chevronRight: ImageVector get() = Icons.Default.ChevronRight
