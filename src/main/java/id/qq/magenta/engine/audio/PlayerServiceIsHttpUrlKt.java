package id.qq.magenta.engine.audio;

import kotlin.text.RegexKt;

public final class PlayerServiceIsHttpUrlKt {
    public static final boolean isHttpUrl(String url) {
        RegexKt.checkNotNullParameter(url, "url");
        return url.startsWith("http://") || url.startsWith("https://");
    }
}
