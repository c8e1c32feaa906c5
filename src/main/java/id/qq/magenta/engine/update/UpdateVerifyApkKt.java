/*
 * Checks a downloaded file against an expected MD5, comparing hex case-insensitively after
 * trimming whitespace from the expected value.
 */
package id.qq.magenta.engine.update;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UpdateVerifyApkKt {
    public static final boolean verifyDownloadedApk(File file, String expectedMd5) {
        String actualMd5;
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(expectedMd5, "expectedMd5");
        // A missing path, a directory or a null digest from md5OfFile all count as a failed check.
        if (!file.isFile() || (actualMd5 = UpdateMd5Kt.md5OfFile(file)) == null) {
            return false;
        }
        return actualMd5.equalsIgnoreCase(StringsKt.trim(expectedMd5).toString());
    }
}
