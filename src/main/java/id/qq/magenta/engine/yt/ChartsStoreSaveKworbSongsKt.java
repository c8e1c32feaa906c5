package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.text.RegexKt;

public final class ChartsStoreSaveKworbSongsKt {
    public static final void saveKworbSongs(ChartsStore $this$saveKworbSongs, String key, List<KworbSong> songs) {
        RegexKt.checkNotNullParameter($this$saveKworbSongs, "<this>");
        RegexKt.checkNotNullParameter(key, "key");
        RegexKt.checkNotNullParameter(songs, "songs");
        try {
            $this$saveKworbSongs.getPrefs$main().edit().putString(key, ListToKworbJsonKt.toKworbJson(songs)).apply();
        } catch (Exception e) {
        }
    }
}
