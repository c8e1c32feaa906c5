/*
 * Offers a newer version from the update manifest: its version name, download size and
 * changelog, with "Later" (onDismiss, also on a back press or an outside tap) and "Update"
 * (onConfirm) buttons.
 */
package id.qq.magenta.ui.update

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import id.qq.magenta.engine.update.UpdateManifest
import id.qq.magenta.ui.theme.magentaAccent
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * The dialog keeps no state: it stays on screen for as long as the caller keeps composing it. Both
 * buttons only call the lambdas, so closing it after Update is left to onConfirm. The palette
 * getters are read at each composition, so a theme switch recolours an open dialog.
 */
@Composable
fun UpdateDialog(manifest: UpdateManifest, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        // Background comes before padding in the chain, so the card colour and its 24 dp rounded
        // corners cover the padded area too; in the other order the padding would sit outside the
        // card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(magentaCard, RoundedCornerShape(24.dp))
                .padding(24.dp),
        ) {
            Text(
                text = "Magenta ${manifest.versionName} is available",
                color = magentaInk,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // The size is optional in the manifest, where a missing one reads as 0.
            if (manifest.apkSizeBytes > 0) {
                Spacer(Modifier.height(8.dp))
                // The same Spacer and Text pair sits inside the if, so a size of 0 leaves no empty
                // gap above the changelog.
                Text(
                    text = "Download size: ${UpdateDownloadMegabytesKt.updateDownloadMegabytes(manifest.apkSizeBytes)}",
                    color = magentaGrey,
                    fontSize = 14.sp,
                )
            }
            // isNotBlank also drops a changelog of only spaces or newlines, so the 12 dp gap
            // appears only with real text.
            if (manifest.changelog.isNotBlank()) {
                Spacer(Modifier.height(12.dp))
                Text(text = manifest.changelog, color = magentaInk, fontSize = 14.sp)
            }
            // This gap is always there, so the buttons keep their spacing even when both optional
            // blocks are skipped.
            Spacer(Modifier.height(16.dp))
            // Arrangement.End packs both buttons to the right edge, with Later on the left of
            // Update in declaration order.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onDismiss, content = ComposableSingletonsUpdateDialogKt.laterLabel)
                TextButton(onClick = onConfirm) {
                    // Only this label uses the accent colour and SemiBold, which marks Update as
                    // the main action beside Later.
                    Text(text = "Update", color = magentaAccent, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
