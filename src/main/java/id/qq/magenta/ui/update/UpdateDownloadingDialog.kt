/*
 * Shows a modal update-download dialog with the version in its title, a progress track, a status
 * line built from the current progress, and a Hide button. When the progress has a fraction, the
 * bar fills to that share of the track. When progress or its fraction is null, a fixed-width
 * segment slides back and forth instead. Each recomposition with a new progress value redraws the
 * bar and the text. The Hide button and a dismiss request both call the same onDismiss.
 */
package id.qq.magenta.ui.update

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import id.qq.magenta.engine.update.UpdateDownloadProgress
import id.qq.magenta.ui.theme.magentaCard
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

@Composable
fun UpdateDownloadingDialog(
    versionName: String,
    progress: UpdateDownloadProgress?,
    onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(magentaCard, RoundedCornerShape(24.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Downloading Magenta $versionName update…",
                color = magentaInk,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(16.dp))
            // The track clips to rounded corners, so the fill or sliding segment drawn inside it
            // takes the same rounded ends without clipping itself.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(magentaGrey.copy(alpha = 0.25f))
            ) {
                // The fraction is null both when progress itself is null and when progress carries
                // no fraction, and either case picks the indeterminate branch.
                val fraction = progress?.fraction
                if (fraction != null) {
                    // coerceIn keeps out-of-range values inside the track, so a fraction of 1.2
                    // draws a full bar and -0.1 draws an empty one.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction.coerceIn(0f, 1f))
                            .fillMaxHeight()
                            .background(magentaInk)
                    )
                } else {
                    // Indeterminate sliding bar when the size is unknown up front.
                    val transition = rememberInfiniteTransition(label = "updateDownloadSlide")
                    // The value runs from 0 to 1 over 900 ms and then back again because of
                    // RepeatMode.Reverse, so the segment glides left and right without jumping
                    // back to the start.
                    val offsetFraction by transition.animateFloat(
                        initialValue = 0f,
                        targetValue = 1f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 900),
                            repeatMode = RepeatMode.Reverse
                        ),
                        label = "updateDownloadSlideFraction"
                    )
                    // maxWidth is the track width. The segment is 35 percent of it, so the largest
                    // offset of 65 percent puts its right edge exactly at the end. For example, on
                    // a 300 dp track the segment is 105 dp and moves up to 195 dp.
                    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                        Box(
                            modifier = Modifier
                                .offset(x = maxWidth * 0.65f * offsetFraction)
                                .fillMaxWidth(0.35f)
                                .fillMaxHeight()
                                .background(magentaInk)
                        )
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
            // The text helper receives the same possibly-null progress that drives the bar.
            Text(text = updateDownloadProgressText(progress), color = magentaGrey, fontSize = 14.sp)
            Spacer(Modifier.height(8.dp))
            Text(text = "The download keeps running in the background.", color = magentaGrey, fontSize = 13.sp)
            Spacer(Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                // This uses the same callback as a back press or an outside tap, so the caller
                // handles all three the same way.
                TextButton(onClick = onDismiss) {
                    Text(text = "Hide")
                }
            }
        }
    }
}
