/*
 * Configures the single activity's window for edge-to-edge drawing with transparent system bars
 * and dark bar icons. It then hands the whole UI to the MagentaApp composable.
 */
package id.qq.magenta

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Draw the content behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Transparent status and navigation bars.
        @Suppress("DEPRECATION")
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        // Dark system bar icons.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // Content is set only after the window is configured, so the UI is first drawn with these
        // window settings.
        setContent(content = magentaAppRoot)
    }
}
