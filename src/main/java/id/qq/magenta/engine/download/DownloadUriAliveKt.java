/*
 * Tests whether a stored content uri can still be read by opening an input stream and closing it
 * at once; it matches the String-to-Boolean shape of the isAlive check in pruneDeadRecords.
 */
package id.qq.magenta.engine.download;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadUriAliveKt {
    public static final boolean isDownloadUriAlive(ContentResolver contentResolver, String uriString) {
        Intrinsics.checkNotNullParameter(contentResolver, "resolver");
        Intrinsics.checkNotNullParameter(uriString, "uriString");
        try {
            InputStream stream = contentResolver.openInputStream(Uri.parse(uriString));
            // A null stream from the resolver counts as not alive.
            if (stream == null) {
                return false;
            }
            stream.close();
            return true;
        } catch (Exception ignored) {
            // Any failure to parse or open the uri, such as a missing file, counts as not alive.
            return false;
        }
    }
}
