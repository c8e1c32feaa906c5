/*
 * Turns a URL string into a Uri. Strings with an http or https scheme are parsed as they are.
 * Anything else is treated as a file path and converted with Uri.fromFile, so scheme-less strings
 * become file URIs.
 */
package id.qq.magenta.engine.audio;

import android.net.Uri;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceMediaItemUriKt {
    public static final Uri mediaItemUri(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        if (PlayerServiceIsHttpUrlKt.isHttpUrl(url)) {
            Uri uri = Uri.parse(url);
            Intrinsics.checkNotNull(uri);
            return uri;
        }
        Uri uri = Uri.fromFile(new File(url));
        Intrinsics.checkNotNull(uri);
        return uri;
    }
}
