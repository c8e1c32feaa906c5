/*
 * Decides whether the prebuffered URL can serve a request. It returns true only when the feature
 * flag is on, both URLs are present and non-blank, and the two strings are exactly equal. The
 * blank checks come first, so two blank strings never count as a match.
 */
package id.qq.magenta.engine.audio;

import kotlin.text.RegexKt;
import kotlin.text.StringsKt__StringsJVMKt;

public final class PlayerServiceIsPrebufferedMatchKt {
    public static final boolean isPrebufferedMatch(String prebufferedUrl, String requestedUrl, boolean enabled) {
        RegexKt.checkNotNullParameter(requestedUrl, "requestedUrl");
        if (!enabled) {
            return false;
        }
        if (prebufferedUrl == null) {
            return false;
        }
        if (StringsKt__StringsJVMKt.isBlank(prebufferedUrl) || StringsKt__StringsJVMKt.isBlank(requestedUrl)) {
            return false;
        }
        return RegexKt.areEqual(prebufferedUrl, requestedUrl);
    }
}
