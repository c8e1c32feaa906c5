/*
 * No-argument callback that drops the pending update manifest by setting the shared state to null.
 */
package id.qq.magenta

import androidx.compose.runtime.MutableState

import id.qq.magenta.engine.update.UpdateManifest

internal class ClearUpdateManifest(private val updateManifest: MutableState<UpdateManifest?>) : () -> Unit {
    override fun invoke() {
        updateManifest.value = null
    }
}
