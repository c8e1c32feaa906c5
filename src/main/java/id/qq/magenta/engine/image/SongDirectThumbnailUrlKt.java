/*
 * Returns a YouTube thumbnail URL straight from the song's own video id, with no network or store
 * lookup, or null when SongDirectVideoIdKt.directVideoId finds none.
 */
package id.qq.magenta.engine.image;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

public final class SongDirectThumbnailUrlKt {
    /**
     * YouTube thumbnail URL for [song] when it has a direct video id,
     * otherwise null.
     */
    public static final String directThumbnailUrl(Song song) {
        Intrinsics.checkNotNullParameter(song, "<this>");
        String directVideoId = SongDirectVideoIdKt.directVideoId(song);
        if (directVideoId != null) {
            return YtThumbnailUrlKt.ytThumbnailUrl(directVideoId);
        }
        return null;
    }
}
