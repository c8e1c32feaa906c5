/*
 * Stands for updates.example: GET /version.json, the manifest of the newest release, and the APK it names
 * (stubs/media/Magenta-1.1.0.apk, any small file standing in for the package), served with its length and
 * Range. The manifest's apkMd5 and apkSizeBytes are computed from that file.
 */
package stubs

import java.io.File

object UpdatesStub {
    const val VERSION_CODE = 2
    const val VERSION_NAME = "1.1.0"
    private val apk = File(mediaDir, "Magenta-$VERSION_NAME.apk")

    fun handle(r: Request): Reply = when (r.path) {
        "/version.json" -> jsonReply(obj("versionCode" to VERSION_CODE, "versionName" to VERSION_NAME, "apkUrl" to "${r.base}/apk/${apk.name}",
            "apkMd5" to hexDigest("MD5", apk.readBytes()),
            "apkSizeBytes" to apk.length(), "changelog" to "Country charts in Discover, synced lyrics and smaller downloads."))
        "/apk/${apk.name}" -> fileReply(apk, "application/vnd.android.package-archive", r.header("Range"))
        else -> textReply("Not Found", 404)
    }
}
