package id.qq.magenta.engine.update

/**
 * Metadata describing an available update APK.
 */
data class UpdateManifest(
    val versionCode: Int,
    val versionName: String,
    val apkUrl: String,
    val apkMd5: String,
    val apkSizeBytes: Long,
    val changelog: String,
)
