/*
 * Holds the downloading dialog's "Hide" button label as one shared composable lambda, styled the
 * same as the update dialog's "Later" label.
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
internal object ComposableSingletonsUpdateDownloadingDialogKt {

    /** Content of the "Hide" text button. */
    internal val hideLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Hide", color = magentaGrey, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}
