/*
 * Shows an about dialog with the app name, version, a short tagline and a scrollable user
 * agreement. The user can close it with the OK button or by dismissing the dialog. Both paths call
 * the same onDismiss callback, so the caller decides whether the dialog stays visible.
 */
package id.qq.magenta.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import id.qq.magenta.ui.theme.MagentaCard
import id.qq.magenta.ui.theme.MagentaGrey
import id.qq.magenta.ui.theme.MagentaInk

@Composable
fun SettingsAboutDialog(onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        // The rounded card background is applied before the padding, so the 24 dp padding sits
        // inside the coloured card rather than around it.
        Column(
            modifier = Modifier
                .background(MagentaCard, RoundedCornerShape(24.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title and version texts use the shared theme ink and grey colours. The version
            // is a fixed literal, not read from the build.
            Text("Magenta", fontWeight = FontWeight.Bold, fontSize = 24.sp, color = MagentaInk)
            Text("Version 1.3.45", fontSize = 14.sp, color = MagentaGrey, modifier = Modifier.padding(top = 4.dp))
            Text("A minimal music streaming app.", fontSize = 14.sp, color = MagentaGrey, modifier = Modifier.padding(top = 12.dp))
            Spacer(Modifier.height(16.dp))
            // trimIndent drops the blank first and last lines of this raw string. The body lines
            // start at column zero, so no indentation is removed and the paragraph breaks stay as
            // written.
            val agreement = """
User Agreement

Magenta is a personal music app for listening to music, building your library, and seeing your listening stats.

Account
An account uses your NPM, and only NPMs on the allowed list can register. One account per NPM. Keep your password secret — anyone who knows it can log in as you. If you forget your password, contact the developer to reset it.

Your data
When you log in, your data (liked songs, playlists, saved albums, followed artists, listening history, profile, and settings) is synced to the server so it can be restored on your device. Your data is stored only for this purpose; it is not sold or shared with anyone else.

Listening stats
Your listening history is used inside the app for your Snapshot stats, Home recommendations, and the star badge on your profile. It is not used for advertising or tracking outside the app.

Content
Song information, covers, and audio are provided by third-party services. Availability of songs can change or stop at any time, and some songs may not play.

No warranty
Magenta is provided as-is, without warranty of any kind. The developer is not responsible for lost data or for problems caused by using the app.

Fair use
Do not register or log in with someone else's NPM. Accounts that impersonate another person or misuse the service may be removed.
            """.trimIndent()
            // The height is capped at 360 dp and the text scrolls within that cap, so the long
            // agreement cannot push the OK button out of the dialog. rememberScrollState keeps the
            // scroll position across recompositions.
            Text(
                text = agreement,
                fontSize = 13.sp,
                color = MagentaInk,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 360.dp)
                    .verticalScroll(rememberScrollState()),
            )
            Spacer(Modifier.height(8.dp))
            // Uses the same callback as onDismissRequest, so tapping OK and dismissing the dialog
            // behave the same way.
            TextButton(onClick = onDismiss) { Text("OK", color = MaterialTheme.colorScheme.primary) }
        }
    }
}
