package id.qq.magenta.engine.update;

import kotlin.text.RegexKt;

import org.json.JSONObject;

/*
 * Parses the published version.json. Returns null on any malformed input.
 */
public final class UpdateParseManifestKt {
    public static final UpdateManifest parseUpdateManifest(String json) {
        RegexKt.checkNotNullParameter(json, "json");
        try {
            JSONObject o = new JSONObject(json);
            Object rawCode = o.get("versionCode");
            if (!(rawCode instanceof Number)) {
                return null;
            }
            int versionCode = ((Number) rawCode).intValue();
            String versionName = o.getString("versionName");
            RegexKt.checkNotNullExpressionValue(versionName, "getString(...)");
            String apkUrl = o.getString("apkUrl");
            RegexKt.checkNotNullExpressionValue(apkUrl, "getString(...)");
            String apkMd5 = o.getString("apkMd5");
            RegexKt.checkNotNullExpressionValue(apkMd5, "getString(...)");
            long apkSizeBytes = o.optLong("apkSizeBytes", -1L);
            String changelog = o.optString("changelog", "");
            RegexKt.checkNotNullExpressionValue(changelog, "optString(...)");
            return new UpdateManifest(versionCode, versionName, apkUrl, apkMd5, apkSizeBytes, changelog);
        } catch (Exception e) {
            return null;
        }
    }
}
