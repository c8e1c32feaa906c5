/*
 * J2: on a first run the onboarding screen shows until "Get started", which finishes it; the caller then marks
 * onboarding seen, so a new OnboardingStore no longer asks for it.
 */
package id.qq.magenta.ui.onboarding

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
import id.qq.magenta.ui.components.OnboardingStore
import id.qq.magenta.ui.components.markSeen
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class OnboardingScreenTest {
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
    fun firstRunShowsOnboardingUntilGetStarted() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val store = OnboardingStore(app)
        var showOnboarding by mutableStateOf(!store.seen)
        // As MagentaApp shows it: on top, until finished.
        compose.setContent { if (showOnboarding) OnboardingScreen(onFinished = { store.markSeen(); showOnboarding = false }) }

        compose.onNodeWithText("Welcome to Magenta").assertExists()
        compose.onNodeWithText("Get started").performClick()
        compose.onNodeWithText("Welcome to Magenta").assertDoesNotExist()
        assertTrue(OnboardingStore(app).seen)
    }
}
