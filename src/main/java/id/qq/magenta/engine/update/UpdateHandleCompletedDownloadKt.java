package id.qq.magenta.engine.update;

import java.io.File;

import kotlin.text.RegexKt;

public final class UpdateHandleCompletedDownloadKt {
    public static final UpdateCompletedOutcome handleCompletedDownload(File file, String expectedMd5) {
        RegexKt.checkNotNullParameter(file, "file");
        RegexKt.checkNotNullParameter(expectedMd5, "expectedMd5");
        return UpdateVerifyApkKt.verifyDownloadedApk(file, expectedMd5) ? UpdateCompletedOutcome.INSTALL : UpdateCompletedOutcome.DELETE_AND_ERROR;
    }
}
