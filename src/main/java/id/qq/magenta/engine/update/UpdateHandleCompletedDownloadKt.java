/*
 * Decides what happens to a finished download: INSTALL when the file passes the MD5 check in
 * verifyDownloadedApk, otherwise DELETE_AND_ERROR.
 */
package id.qq.magenta.engine.update;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateHandleCompletedDownloadKt {
    public static final UpdateCompletedOutcome handleCompletedDownload(File file, String expectedMd5) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(expectedMd5, "expectedMd5");
        // A missing file also fails verification, so it maps to DELETE_AND_ERROR.
        return UpdateVerifyApkKt.verifyDownloadedApk(file, expectedMd5) ? UpdateCompletedOutcome.INSTALL : UpdateCompletedOutcome.DELETE_AND_ERROR;
    }
}
