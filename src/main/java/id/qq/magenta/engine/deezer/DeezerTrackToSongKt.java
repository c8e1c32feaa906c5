/*
 * Maps a DeezerTrack to a Song whose id is "dz:" plus the Deezer id (for example, id 42 gives
 * "dz:42"), with the duration in seconds formatted by formatSeconds.
 */
package id.qq.magenta.engine.deezer;

import id.qq.magenta.data.Song;
import id.qq.magenta.engine.yt.FormatSecondsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DeezerTrackToSongKt {
    public static final long deezerId(DeezerTrack track) {
        Intrinsics.checkNotNullParameter(track, "<this>");
        return track.getId();
    }

    public static final Song toSong(DeezerTrack track) {
        Intrinsics.checkNotNullParameter(track, "<this>");
        return new Song("dz:" + track.getId(), track.getTitle(), track.getArtist(), FormatSecondsKt.formatSeconds(track.getDurationSec()), 0);
    }
}
