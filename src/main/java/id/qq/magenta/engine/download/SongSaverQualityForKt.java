/*
 * Derives a quality label from a file name: its lowercased extension, or audio when there is none.
 */
package id.qq.magenta.engine.download;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SongSaverQualityForKt {
    public static final String qualityFor(SongSaver songSaver, String fileName) {
        Intrinsics.checkNotNullParameter(songSaver, "<this>");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        String ext = StringsKt.substringAfterLast(fileName, '.', "");
        // A name with no dot, or one that ends in a dot, yields an empty extension and the label
        // audio.
        if (ext.length() == 0 || Intrinsics.areEqual(ext, fileName)) {
            return "audio";
        }
        // Lowercasing with Locale.ROOT means Song.MP3 gives mp3 on any device locale.
        String lowerExt = ext.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerExt, "toLowerCase(...)");
        return lowerExt;
    }
}
