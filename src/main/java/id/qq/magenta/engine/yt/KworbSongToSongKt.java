/*
 * Converts a KworbSong into a Song. The id is "yt:" plus the video id when one exists, otherwise
 * "kw:title|artist", and the fourth field is always empty.
 */
package id.qq.magenta.engine.yt;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

public final class KworbSongToSongKt {
    public static final Song toSong(KworbSong kworbSong) {
        Song song;
        String id;
        Intrinsics.checkNotNullParameter(kworbSong, "<this>");
        if (kworbSong.getVideoId() != null) {
            id = "yt:" + kworbSong.getVideoId();
        } else {
            StringBuilder sb = new StringBuilder("kw:");
            sb.append(kworbSong.getTitle());
            sb.append('|');
            sb.append(kworbSong.getArtist());
            id = sb.toString();
        }
        // Masking the sign bit keeps the hash non-negative, so the last argument always falls in
        // 0..5 and is the same for the same title.
        song = new Song(id, kworbSong.getTitle(), kworbSong.getArtist(), "", (kworbSong.getTitle().hashCode() & Integer.MAX_VALUE) % 6);
        return song;
    }
}
