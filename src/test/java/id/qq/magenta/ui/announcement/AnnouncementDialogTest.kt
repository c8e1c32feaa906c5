/*
 * J34: the first active announcement of the replacement server's feed is shown with its title and body, and
 * "OK" dismisses it.
 */
package id.qq.magenta.ui.announcement

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import id.qq.magenta.engine.announcement.checkForAnnouncement
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import stubs.StubServers

@RunWith(AndroidJUnit4::class)
class AnnouncementDialogTest {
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
    fun showsTheActiveAnnouncementUntilDismissed() {
        StubServers.start()
        val message = runBlocking { checkForAnnouncement(ApplicationProvider.getApplicationContext()) }!!
        var shown by mutableStateOf(true)
        compose.setContent { if (shown) AnnouncementDialog(message, onDismiss = { shown = false }) }

        compose.onNodeWithText("Country charts are here").assertExists()
        compose.onNodeWithText("Open Discover to see what is playing in each country.").assertExists()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Country charts are here").assertDoesNotExist()
    }
}
