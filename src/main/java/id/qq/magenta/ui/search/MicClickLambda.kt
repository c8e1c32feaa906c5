/*
 * Click callback for the microphone that switches dictation on or off based on the shared
 * listening flag. When listening, it tears down the held SpeechRecognizer. Otherwise it either
 * calls startListening directly or asks for the permission through the launcher.
 */
package id.qq.magenta.ui.search

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.speech.SpeechRecognizer
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.core.content.ContextCompat

/** Toggle dictation, ensuring RECORD_AUDIO before listening. */
internal class MicClickLambda(
    private val recognizer: SpeechRecognizer?,
    private val setRecognizer: (SpeechRecognizer?) -> Unit,
    private val context: Context,
    private val startListening: () -> Unit,
    private val permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val listening: Boolean,
    private val setListening: (Boolean) -> Unit,
) : () -> Unit {

    override fun invoke() {
        if (listening) {
            // Cancel, then destroy, then null the reference so a later start cannot reuse a
            // destroyed recognizer; the ?. calls make a missing recognizer a no-op.
            recognizer?.cancel()
            recognizer?.destroy()
            setRecognizer(null)
            setListening(false)
        } else {
            val granted = ContextCompat.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
            if (granted) {
                startListening()
            } else {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
    }
}
