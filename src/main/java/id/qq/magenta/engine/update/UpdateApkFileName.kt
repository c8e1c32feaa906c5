/*
 * Picks the file name under which an update APK is saved.
 */
package id.qq.magenta.engine.update

import kotlin.text.substringAfterLast
import kotlin.text.substringBefore
import kotlin.text.endsWith

fun apkFileName(manifest: UpdateManifest): String {
    // For example, "/dl/app.apk?x=1" yields "app.apk"; a last segment not ending in .apk uses the
    // version name instead.
    val fromUrl = manifest.apkUrl.substringAfterLast('/').substringBefore('?')
    return if (fromUrl.endsWith(".apk", ignoreCase = true)) fromUrl
    else "Magenta.${manifest.versionName}.apk"
}
