/*
 * Keeps the one update download in progress in the magenta_prefs SharedPreferences, so it can be
 * read back later. Saving writes the download id together with every manifest field. Loading
 * rebuilds a PendingUpdateDownload from those values, and clearing removes all of them. The keys
 * are fixed, so a new save overwrites the earlier entry.
 */
package id.qq.magenta.engine.update;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatePendingStoreKt {
    /**
     * These key names are repeated as literal strings in the methods below, so renaming a key
     * means changing both places.
     */
    private static final String KEY_APK_MD5 = "pending_update_apk_md5";
    private static final String KEY_APK_SIZE = "pending_update_apk_size";
    private static final String KEY_APK_URL = "pending_update_apk_url";
    private static final String KEY_CHANGELOG = "pending_update_changelog";
    private static final String KEY_ID = "pending_update_download_id";
    private static final String KEY_VERSION_CODE = "pending_update_version_code";
    private static final String KEY_VERSION_NAME = "pending_update_version_name";

    public static final void savePendingUpdateDownload(Context context, long downloadId, UpdateManifest manifest) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(manifest, "manifest");
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // load in the same process sees the new entry straight away.
        context.getSharedPreferences("magenta_prefs", 0).edit().putLong("pending_update_download_id", downloadId).putInt("pending_update_version_code", manifest.getVersionCode()).putString("pending_update_version_name", manifest.getVersionName()).putString("pending_update_apk_url", manifest.getApkUrl()).putString("pending_update_apk_md5", manifest.getApkMd5()).putLong("pending_update_apk_size", manifest.getApkSizeBytes()).putString("pending_update_changelog", manifest.getChangelog()).apply();
    }

    public static final PendingUpdateDownload loadPendingUpdateDownload(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SharedPreferences prefs = context.getSharedPreferences("magenta_prefs", 0);
        // -1 is the marker for no stored id, so a stored id counts only when it is 0 or more.
        long id = prefs.getLong("pending_update_download_id", -1L);
        String versionName = prefs.getString("pending_update_version_name", null);
        String apkMd5 = prefs.getString("pending_update_apk_md5", null);
        // An entry without an id, a version name or an MD5 is treated as no pending download; the
        // MD5 is the value that verifyDownloadedApk checks against.
        if (id < 0 || versionName == null || versionName.length() == 0 || apkMd5 == null || apkMd5.length() == 0) {
            return null;
        }
        // The remaining fields fall back to 0 or an empty string when absent, rather than
        // rejecting the entry.
        int versionCode = prefs.getInt("pending_update_version_code", 0);
        String apkUrl = prefs.getString("pending_update_apk_url", "");
        // This guard ensures the rebuilt manifest always gets a non-null URL; the changelog below
        // gets the same treatment.
        if (apkUrl == null) {
            apkUrl = "";
        }
        long apkSizeBytes = prefs.getLong("pending_update_apk_size", 0L);
        String changelog = prefs.getString("pending_update_changelog", "");
        if (changelog == null) {
            changelog = "";
        }
        UpdateManifest manifest = new UpdateManifest(versionCode, versionName, apkUrl, apkMd5, apkSizeBytes, changelog);
        return new PendingUpdateDownload(id, manifest);
    }

    /**
     * Removes every key that savePendingUpdateDownload writes, so a later load returns null.
     */
    public static final void clearPendingUpdateDownload(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        context.getSharedPreferences("magenta_prefs", 0).edit().remove("pending_update_download_id").remove("pending_update_version_code").remove("pending_update_version_name").remove("pending_update_apk_url").remove("pending_update_apk_md5").remove("pending_update_apk_size").remove("pending_update_changelog").apply();
    }
}
