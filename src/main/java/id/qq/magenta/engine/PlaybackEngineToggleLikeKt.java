/*
 * Toggles the liked state of the current song in the liked-songs store, and does nothing when
 * there is no current song.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;
import id.qq.magenta.ui.components.LikedSongsStoreToggleKt;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineToggleLikeKt {
    public static final void toggleLike(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Song song = engine.getCurrentSong();
        if (song == null) return;
        LikedSongsStoreToggleKt.toggle(engine.getLikedSongsStore$main(), song);
    }
}
