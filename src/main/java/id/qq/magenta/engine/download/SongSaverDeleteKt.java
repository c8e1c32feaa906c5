/*
 * Deletes the content at a uri through the saver's ContentResolver and reports whether anything
 * was removed.
 */
package id.qq.magenta.engine.download;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class SongSaverDeleteKt {
    public static final boolean delete(SongSaver songSaver, String uriString) {
        boolean deleted = false;
        Intrinsics.checkNotNullParameter(songSaver, "<this>");
        Intrinsics.checkNotNullParameter(uriString, "uriString");
        try {
            // True only when at least one row was deleted; an exception leaves the result false.
            deleted = songSaver.getResolver$main().delete(Uri.parse(uriString), null, null) > 0;
        } catch (Exception ignored) {
        }
        return deleted;
    }
}
