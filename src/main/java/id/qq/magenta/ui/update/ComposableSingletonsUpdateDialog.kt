/*
 * Holds the update dialog's "Later" button label as one shared composable lambda that is reused
 * rather than rebuilt.
 */
package id.qq.magenta.ui.update

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaGrey

/**
 * As an object, its lambda is created once and reused wherever it is passed.
 */
internal object ComposableSingletonsUpdateDialogKt {

    /** Content of the "Later" text button. */
    internal val laterLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Later", color = magentaGrey, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}
