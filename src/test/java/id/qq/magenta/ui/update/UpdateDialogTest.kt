/*
 * J33: the update the replacement server offers is shown in the update dialog with its version, size and
 * changelog; "Update" confirms and "Later" dismisses.
 */
package id.qq.magenta.ui.update

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.engine.update.checkForUpdate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import stubs.StubServers

@RunWith(AndroidJUnit4::class)
class UpdateDialogTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    // The app's manifest declares only MainActivity, so the host activity is registered first.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val app = ApplicationProvider.getApplicationContext<Application>()
                shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(compose)

    @Test
    fun offersTheNewerVersionWithUpdateAndLater() {
        StubServers.start()
        val manifest = runBlocking { checkForUpdate(ApplicationProvider.getApplicationContext()) }!!
        val taps = mutableListOf<String>()
        compose.setContent { UpdateDialog(manifest, onConfirm = { taps += "update" }, onDismiss = { taps += "later" }) }

        compose.onNodeWithText("Magenta ${manifest.versionName} is available").assertExists()
        compose.onNodeWithText("Download size: ${UpdateDownloadMegabytesKt.updateDownloadMegabytes(manifest.apkSizeBytes)}").assertExists()
        compose.onNodeWithText(manifest.changelog).assertExists()
        compose.onNodeWithText("Later").performClick()
        compose.onNodeWithText("Update").performClick()
        assertEquals(listOf("later", "update"), taps)
    }
}
