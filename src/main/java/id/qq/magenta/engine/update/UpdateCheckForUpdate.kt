/*
 * Runs the fetch, the parse and the version check on the IO dispatcher, so the blocking network
 * read stays off the caller's thread; the first step that yields nothing ends the chain with null.
 */
package id.qq.magenta.engine.update

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Returns the manifest if a newer build exists, else null. Network errors collapse to null. */
suspend fun checkForUpdate(context: Context): UpdateManifest? = try {
    withContext(Dispatchers.IO) {
        val json = fetchUpdateManifestText() ?: return@withContext null
        val manifest = parseUpdateManifest(json) ?: return@withContext null
        // Returns null unless isUpdateAvailable accepts the manifest's versionCode against the
        // installed app's code.
        if (!isUpdateAvailable(manifest.versionCode, installedVersionCode(context))) return@withContext null
        manifest
    }
} catch (_: Exception) {
    null
}
