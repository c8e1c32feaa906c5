/*
 * The start: the app as the host starts it (AppHost: the replacement servers answering, MainActivity launched
 * from the manifest), under Robolectric's native graphics. It prints the first screen's texts (onboarding on a
 * first start), finishes onboarding as a first-time user does, waits for Home's Deezer sections, prints what is
 * on screen then (the update the replacement server offers comes up in its dialog) and writes the activity's
 * window to target/start.png. Not part of the test run; README: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
package id.qq.magenta

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @get:Rule
    val host = AppHost()

    @Test
    fun start() {
        host.launch()
        host.waitForText("Get started")
        println("== first screen ==\n" + host.textsOnScreen().joinToString("\n"))
        host.compose.onNodeWithText("Get started").performClick()
        for (section in listOf("Top Albums", "Editorial Selection", "Magenta ${stubs.UpdatesStub.VERSION_NAME} is available")) host.waitForText(section)
        println("== Home ==\n" + host.textsOnScreen().joinToString("\n"))
        val png = File("target/start.png")
        png.outputStream().use { host.compose.onAllNodes(isRoot())[0].captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }
}
