/*
 * First-run welcome: a full-screen page over the whole app that says what Magenta does, with one
 * button that calls onFinished. The caller marks onboarding seen and stops showing it.
 */
package id.qq.magenta.ui.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import id.qq.magenta.ui.theme.magentaAccent
import id.qq.magenta.ui.theme.magentaBackground
import id.qq.magenta.ui.theme.magentaGrey
import id.qq.magenta.ui.theme.magentaInk

/**
 * Fills the screen with one centred column of title, blurb and button. The background is drawn
 * before safeDrawingPadding, so the colour also covers the area behind the system bars and
 * cutouts, while the text and button stay inside the safe area. The outer 32dp padding keeps them
 * away from the edges. The screen does not hide itself. It stays composed until the caller stops
 * showing it.
 */
@Composable
fun OnboardingScreen(onFinished: () -> Unit) {
    // The empty click keeps taps from reaching the app underneath.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(magentaBackground)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
            .safeDrawingPadding()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // TextAlign.Center centres each wrapped line, not just the text block, which the column
        // already centres.
        Text(text = "Welcome to Magenta", color = magentaInk, fontSize = 28.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Spacer(Modifier.height(12.dp))
        Text(
            text = "Charts, search and your own library of songs, playlists and artists, all in one place.",
            color = magentaGrey,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
        )
        // A wider gap sets the button apart from the text above it.
        Spacer(Modifier.height(32.dp))
        // onFinished is passed straight through, so every tap calls it again until the caller
        // removes this screen.
        Button(
            onClick = onFinished,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = magentaAccent, contentColor = Color.White),
        ) { Text(text = "Get started", fontSize = 16.sp, fontWeight = FontWeight.SemiBold) }
    }
}
