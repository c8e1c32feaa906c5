/*
 * Decides whether the prebuffered URL can serve a request. It returns true only when the feature
 * flag is on, both URLs are present and non-blank, and the two strings are exactly equal. The
 * blank checks come first, so two blank strings never count as a match.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlayerServiceIsPrebufferedMatchKt {
    public static final boolean isPrebufferedMatch(String prebufferedUrl, String requestedUrl, boolean enabled) {
        Intrinsics.checkNotNullParameter(requestedUrl, "requestedUrl");
        if (!enabled) {
            return false;
        }
        if (prebufferedUrl == null) {
            return false;
        }
        if (StringsKt.isBlank(prebufferedUrl) || StringsKt.isBlank(requestedUrl)) {
            return false;
        }
        return Intrinsics.areEqual(prebufferedUrl, requestedUrl);
    }
}
