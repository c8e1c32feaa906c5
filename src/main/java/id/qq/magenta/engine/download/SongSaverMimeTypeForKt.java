/*
 * Maps a file name's extension to an audio MIME type, falling back to audio/mp4 for anything it
 * does not recognize.
 */
package id.qq.magenta.engine.download;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SongSaverMimeTypeForKt {
    public static final String mimeTypeFor(SongSaver songSaver, String fileName) {
        Intrinsics.checkNotNullParameter(songSaver, "<this>");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // The extension is the text after the last dot, lowercased with Locale.ROOT so the result
        // does not depend on the device locale; a name without a dot gives an empty extension.
        String ext = StringsKt.substringAfterLast(fileName, '.', "").toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(ext, "toLowerCase(...)");
        // The switch is on the string hash, and the mp3, opus and webm cases confirm the match
        // with equals; a different extension that shares a hash falls back to audio/mp4, as does
        // any unlisted one. For example, Track.OPUS maps to audio/opus.
        switch (ext.hashCode()) {
            case 106458:
                ext.equals("m4a");
                return "audio/mp4";
            case 108272:
                return !ext.equals("mp3") ? "audio/mp4" : "audio/mpeg";
            case 3418175:
                return !ext.equals("opus") ? "audio/mp4" : "audio/opus";
            case 3645337:
                return !ext.equals("webm") ? "audio/mp4" : "audio/webm";
            default:
                return "audio/mp4";
        }
    }
}
