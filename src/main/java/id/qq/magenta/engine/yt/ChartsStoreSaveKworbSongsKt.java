/*
 * Stores a list of KworbSong as JSON under the given key with apply(), skipping the write silently
 * if conversion throws; loadKworbSongs reads the list back.
 */
package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreSaveKworbSongsKt {
    public static final void saveKworbSongs(ChartsStore store, String key, List<KworbSong> songs) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(songs, "songs");
        try {
            store.getPrefs$main().edit().putString(key, ListToKworbJsonKt.toKworbJson(songs)).apply();
        } catch (Exception e) {
        }
    }
}
