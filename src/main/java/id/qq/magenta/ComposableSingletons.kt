/*
 * Two composable lambdas: one renders MagentaApp, and the other calls it inside a
 * CompositionLocalProvider that clears the overscroll configuration, swaps the indication and sets
 * a transparent ripple color.
 */
package id.qq.magenta

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

val magentaAppContent: @Composable () -> Unit = @Composable {
    MagentaApp()
}

// Hosts the app with overscroll effects and ripple indication turned off.
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
val magentaAppRoot: @Composable () -> Unit = @Composable {
    // The provided values reach only what is composed inside this block, so magentaAppContent must be
    // invoked here to inherit them.
    CompositionLocalProvider(
        LocalOverscrollConfiguration provides null,
        LocalIndication provides NoRippleIndication.INSTANCE,
        LocalRippleConfiguration provides RippleConfiguration(color = Color.Transparent),
    ) {
        magentaAppContent()
    }

}
