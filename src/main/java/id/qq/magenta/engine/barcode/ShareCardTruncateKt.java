/*
 * Shortens text to fit a pixel width with a trailing ellipsis, using a caller-supplied measuring
 * function. The title variant keeps its " . duration" suffix intact and shrinks only the title.
 */
package id.qq.magenta.engine.barcode;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ShareCardTruncateKt {
    public static final String shareCardFitText(String text, float maxW, Function1<? super String, Float> measure) {
        if (measure.invoke(text).floatValue() <= maxW) {
            return text;
        }
        String str = text;
        while (str.length() > 0 && measure.invoke(str + "...").floatValue() > maxW) {
            // Each pass drops one character and any trailing whitespace, so the ellipsis never
            // follows a space; measure runs once per pass.
            str = StringsKt.trimEnd(StringsKt.dropLast(str, 1)).toString();
        }
        // When no prefix fits, only the ellipsis is returned, even if it is wider than maxW.
        return str.length() == 0 ? "..." : str + "...";
    }

    public static final String shareCardTitleLine(String title, String durationText, float maxW, Function1<? super String, Float> measure) {
        String suffix = " . " + durationText;
        if (measure.invoke(title + suffix).floatValue() <= maxW) {
            return title + suffix;
        }
        String shrunk = title;
        while (shrunk.length() > 0 && measure.invoke(shrunk + "..." + suffix).floatValue() > maxW) {
            shrunk = StringsKt.trimEnd(StringsKt.dropLast(shrunk, 1)).toString();
        }
        // As above, an emptied title leaves just the ellipsis and suffix, whatever their width.
        return shrunk.length() == 0 ? "..." + suffix : shrunk + "..." + suffix;
    }
}
