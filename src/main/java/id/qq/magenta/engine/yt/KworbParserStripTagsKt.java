/*
 * Turns an HTML fragment into plain text. Each tag becomes a space, entities are then unescaped
 * through unescapeHtml, runs of whitespace collapse to a single space, and both ends are trimmed.
 */
package id.qq.magenta.engine.yt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class KworbParserStripTagsKt {
    public static final String stripTags(KworbParser parser, String html) {
        Intrinsics.checkNotNullParameter(parser, "<this>");
        Intrinsics.checkNotNullParameter(html, "html");
        return StringsKt.trim(new Regex("\\s+").replace(UnescapeHtmlKt.unescapeHtml(new Regex("<[^>]+>").replace(html, " ")), " ")).toString();
    }
}
