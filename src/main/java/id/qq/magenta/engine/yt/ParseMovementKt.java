/*
 * Parses a movement cell into an int. "=" or blank text gives 0, a signed integer such as "-3" or
 * "+2" is returned as its value, and any other text also gives 0.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ParseMovementKt {
    public static final int parseMovement(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String trimmed = StringsKt.trim(text).toString();
        if (Intrinsics.areEqual(trimmed, "=") || trimmed.length() == 0) {
            return 0;
        }
        Integer value = StringsKt.toIntOrNull(trimmed);
        return value != null ? value.intValue() : 0;
    }
}
