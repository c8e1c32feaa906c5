/*
 * Deletes the content at a uri through the saver's ContentResolver and reports whether anything
 * was removed.
 */
package id.qq.magenta.engine.download;

import android.net.Uri;

import kotlin.text.RegexKt;

public final class SongSaverDeleteKt {
    public static final boolean delete(SongSaver songSaver, String uriString) {
        boolean deleted = false;
        RegexKt.checkNotNullParameter(songSaver, "<this>");
        RegexKt.checkNotNullParameter(uriString, "uriString");
        try {
            // True only when at least one row was deleted; an exception leaves the result false.
            deleted = songSaver.getResolver$main().delete(Uri.parse(uriString), null, null) > 0;
        } catch (Exception ignored) {
        }
        return deleted;
    }
}
