package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreSaveKworbSongsKt {
    public static final void saveKworbSongs(ChartsStore $this$saveKworbSongs, String key, List<KworbSong> songs) {
        Intrinsics.checkNotNullParameter($this$saveKworbSongs, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(songs, "songs");
        try {
            $this$saveKworbSongs.getPrefs$main().edit().putString(key, ListToKworbJsonKt.toKworbJson(songs)).apply();
        } catch (Exception e) {
        }
    }
}
