package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceIsHttpUrlKt {
    public static final boolean isHttpUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return url.startsWith("http://") || url.startsWith("https://");
    }
}
