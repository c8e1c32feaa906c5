/*
 * Ends a Compose effect by destroying the speech recognizer held in shared state.
 */
package id.qq.magenta.ui.search

import android.speech.SpeechRecognizer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class RecognizerDisposer(
    private val recognizerRef: MutableState<SpeechRecognizer?>,
) : DisposableEffectResult {
    override fun dispose() {
        recognizerRef.value?.destroy()
        // Cleared afterwards so no caller reuses a destroyed recognizer.
        recognizerRef.value = null
    }
}
