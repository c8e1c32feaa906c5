/*
 * Reads this app's own version code from the package manager, picking the API call that suits the
 * running Android release, and returns 0 if the lookup throws.
 */
package id.qq.magenta.engine.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import android.content.pm.PackageManager;
import androidx.core.content.pm.PackageInfoCompat;

import kotlin.jvm.internal.Intrinsics;

/*
 * Returns the installed versionCode (0 on failure).
 */
public final class UpdateInstalledVersionCodeKt {
    public static final int installedVersionCode(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        try {
            // From API 33 the flags are passed through PackageInfoFlags; older releases take the
            // plain int flag 0.
            PackageInfo pkg = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0)) : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the long version code is read and cast to int, so only its low 32
                // bits are kept.
                return (int) PackageInfoCompat.getLongVersionCode(pkg);
            }
            return pkg.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
