/*
 * Works out where a downloaded update APK is expected: the public Downloads directory joined with
 * the file name derived from the manifest.
 */
package id.qq.magenta.engine.update;

import android.os.Environment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDownloadedApkFileKt {
    public static final File downloadedApkFile(UpdateManifest manifest) {
        Intrinsics.checkNotNullParameter(manifest, "manifest");
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Only the path is built here; the file need not exist yet.
        return new File(downloadsDir, UpdateApkFileNameKt.apkFileName(manifest));
    }
}
