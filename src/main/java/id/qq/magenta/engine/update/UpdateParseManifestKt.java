/*
 * Turns the text of the published manifest JSON into an UpdateManifest. It requires versionCode,
 * versionName, apkUrl and apkMd5, and gives defaults for the optional size and changelog.
 */
package id.qq.magenta.engine.update;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/*
 * Parses the published version.json. Returns null on any malformed input.
 */
public final class UpdateParseManifestKt {
    public static final UpdateManifest parseUpdateManifest(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        try {
            JSONObject o = new JSONObject(json);
            // A versionCode written as a string, such as "42", is rejected rather than converted;
            // a missing key throws and is caught below.
            Object rawCode = o.get("versionCode");
            if (!(rawCode instanceof Number)) {
                return null;
            }
            // A fractional code such as 41.9 is truncated to 41.
            int versionCode = ((Number) rawCode).intValue();
            String versionName = o.getString("versionName");
            Intrinsics.checkNotNullExpressionValue(versionName, "getString(...)");
            String apkUrl = o.getString("apkUrl");
            Intrinsics.checkNotNullExpressionValue(apkUrl, "getString(...)");
            String apkMd5 = o.getString("apkMd5");
            Intrinsics.checkNotNullExpressionValue(apkMd5, "getString(...)");
            // -1 marks a size that the manifest did not give.
            long apkSizeBytes = o.optLong("apkSizeBytes", -1L);
            String changelog = o.optString("changelog", "");
            Intrinsics.checkNotNullExpressionValue(changelog, "optString(...)");
            return new UpdateManifest(versionCode, versionName, apkUrl, apkMd5, apkSizeBytes, changelog);
        } catch (Exception e) {
            return null;
        }
    }
}
