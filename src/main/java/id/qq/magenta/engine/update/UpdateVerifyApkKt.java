package id.qq.magenta.engine.update;

import java.io.File;

import kotlin.text.RegexKt;
import kotlin.text.StringsKt__StringsKt;

public final class UpdateVerifyApkKt {
    public static final boolean verifyDownloadedApk(File file, String expectedMd5) {
        String it;
        RegexKt.checkNotNullParameter(file, "file");
        RegexKt.checkNotNullParameter(expectedMd5, "expectedMd5");
        if (!file.isFile() || (it = UpdateMd5Kt.md5OfFile(file)) == null) {
            return false;
        }
        return it.equalsIgnoreCase(StringsKt__StringsKt.trim(expectedMd5).toString());
    }
}
