/*
 * Converts a track into a Song whose id is built from yt: and the video id, along with a bucket
 * from 0 to 5 taken from the title hash.
 */
package id.qq.magenta.engine.yt;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;

public final class YtTrackToSongKt {
    public static final Song toSong(YtTrack track) {
        Intrinsics.checkNotNullParameter(track, "<this>");
        // Masking with Integer.MAX_VALUE clears the sign bit, so the modulo is never negative even
        // for titles with a negative hashCode.
        return new Song("yt:" + track.getVideoId(), track.getTitle(), track.getArtist(), track.getDurationText(), (track.getTitle().hashCode() & Integer.MAX_VALUE) % 6);
    }
}
