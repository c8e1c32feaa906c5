/*
 * Converts a Unicode code point to a string; for example, 0x1F600 gives a two-char surrogate pair.
 * Zero, negative values and values beyond the Unicode range give null.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;

public final class CodeToStringKt {
    public static final String codeToString(int code) {
        try {
            if (code <= 0) {
                return null;
            }
            char[] chars = Character.toChars(code);
            Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }
}
