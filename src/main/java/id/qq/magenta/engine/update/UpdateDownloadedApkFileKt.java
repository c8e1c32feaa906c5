package id.qq.magenta.engine.update;

import android.os.Environment;

import java.io.File;

import kotlin.text.RegexKt;

public final class UpdateDownloadedApkFileKt {
    public static final File downloadedApkFile(UpdateManifest manifest) {
        RegexKt.checkNotNullParameter(manifest, "manifest");
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File(downloadsDir, UpdateApkFileNameKt.apkFileName(manifest));
    }
}
