/*
 * Reports whether a song is liked by asking the liked-songs store about the song's id.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;
import id.qq.magenta.ui.components.LikedSongsStoreIsLikedKt;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineIsLikedKt {
    public static final boolean isLiked(PlaybackEngine engine, Song song) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        return LikedSongsStoreIsLikedKt.isLiked(engine.getLikedSongsStore$main(), song.getId());
    }
}
