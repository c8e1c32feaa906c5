/*
 * The host's part, for the start and the app tests: a fresh process (TestProcess: the replacement servers,
 * decoders and MediaStore of stubs/), PlayerService bound when the app binds it, MainActivity launched from
 * the manifest's launcher entry, and the main looper's clock run until a condition holds. A restart closes
 * the activity and starts it again in a new process; the app's files and preferences stay, as on a device.
 */
package id.qq.magenta

import android.app.Application
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import id.qq.magenta.engine.EngineHolder
import id.qq.magenta.engine.audio.PlayerService
import id.qq.magenta.ui.components.OnboardingStore
import id.qq.magenta.ui.components.markSeen
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowEnvironment

class AppHost : TestRule {
    // The v2 rule queues the composition's coroutines on a standard test dispatcher, so an effect that resumes from
    // an IO thread recomposes on the test's thread, not on that IO thread (which Compose refuses now and then).
    val compose = createEmptyComposeRule()
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val held get() = EngineHolder.get(app)
    private var service: ServiceController<PlayerService>? = null
    var scenario: ActivityScenario<MainActivity>? = null
        private set

    override fun apply(base: Statement, description: Description): Statement = compose.apply(object : Statement() {
        override fun evaluate() {
            try { base.evaluate() } finally { scenario?.close(); service?.destroy() }
        }
    }, description)

    /** Taps the launcher icon: a new process, then MainActivity as the manifest's MAIN/LAUNCHER entry names it. */
    fun launch() {
        TestProcess.fresh()
        // As on a device, the public folders (Download) lie on the external storage; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        service = TestProcess.bindPlayerService(app)
        scenario = ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** A start after the first one: onboarding was seen, and the update offer is put off with "Later". */
    fun startAtHome() {
        OnboardingStore(app).markSeen()
        launch()
        waitForText("Later")
        tap("Later")
    }

    /** Closes the app (activity and service) and launches it again in a new process. */
    fun restart() {
        scenario?.close()
        service?.destroy()
        launch()
    }

    /** Lets the clocks run in 10 ms steps (network replies, ExoPlayer, frames) until [done] holds. */
    fun runUntil(what: String = "condition", timeoutMs: Long = 20_000, done: () -> Boolean) = TestProcess.runUntil(
        what, timeoutMs,
        // Compose's frames (recomposition, effects) run on the test's clock, which moves here.
        step = { TestProcess.step(); compose.waitForIdle() },
        timedOut = { "timed out waiting for $what; on screen: ${textsOnScreen()}" }, done = done,
    )

    fun shows(text: String) = text in textsOnScreen()

    /** Nodes that are drawn: not under a layer faded to nothing (the tabs kept composed behind the selected one). */
    val drawn = SemanticsMatcher("drawn") { !it.isTransparent() }

    fun pressBack() = Espresso.pressBack()

    /** Taps the drawn node with [text], the last one when there are several (a dialog's, a page's over its tab). */
    fun tap(text: String) = compose.onAllNodes(hasText(text) and drawn).onLast().performClick()

    fun waitForText(text: String, timeoutMs: Long = 20_000) = runUntil("\"$text\"", timeoutMs) { shows(text) }

    /**
     * The texts drawn now, in every window (dialogs too).
     */
    fun textsOnScreen(): List<String> =
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes(atLeastOneRootRequired = false)
            .filter { drawn.matches(it) }
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    // Compose's own test of "under a layer of alpha 0" (what accessibility hides), which it keeps internal.
    private fun SemanticsNode.isTransparent() = javaClass.getMethod("isTransparent\$ui").invoke(this) == true
}
