package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.text.RegexKt;

public final class ChartsStoreLoadKworbSongsKt {
    public static final List<KworbSong> loadKworbSongs(ChartsStore $this$loadKworbSongs, String key) {
        RegexKt.checkNotNullParameter($this$loadKworbSongs, "<this>");
        RegexKt.checkNotNullParameter(key, "key");
        try {
            String json = $this$loadKworbSongs.getPrefs$main().getString(key, null);
            if (json == null) {
                return null;
            }
            List<KworbSong> kworbSongsFromJson = KworbSongsFromJsonKt.kworbSongsFromJson(json);
            return kworbSongsFromJson;
        } catch (Exception e) {
            return null;
        }
    }
}
