/*
 * Launches a background coroutine that waits one second, then calls harvest on the YouTube client.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.yt.harvest
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Warm up the YouTube client in the background. */
fun PlaybackEngine.warmUpYtClient() {
    scope.launch {
        delay(1000)               // short wait before doing network work
        ytClient.harvest()
    }
}
