/*
 * Reads a list of KworbSong stored under a key the caller supplies, and returns null when the key
 * is absent or when reading or parsing with kworbSongsFromJson throws.
 */
package id.qq.magenta.engine.yt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChartsStoreLoadKworbSongsKt {
    public static final List<KworbSong> loadKworbSongs(ChartsStore store, String key) {
        Intrinsics.checkNotNullParameter(store, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        try {
            String json = store.getPrefs$main().getString(key, null);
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
