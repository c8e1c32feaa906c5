/*
 * Produces the YtTrack used to download a song backed by a DeezerTrack, either from a supplied
 * suspending lookup or directly from a known pair.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;
import id.qq.magenta.engine.deezer.DeezerTrack;
import id.qq.magenta.engine.yt.ParseDurationTextKt;
import id.qq.magenta.engine.yt.YtTrack;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PlaybackEngineResolveDzSongForDownloadKt {
    public static final Object resolveDzSongForDownload(Song song, Pair<String, String> resolved, DeezerTrack deezerTrack, Function2<? super DeezerTrack, ? super Continuation<? super YtTrack>, ? extends Object> resolve, Continuation<? super YtTrack> continuation) {
        // With no pair, the result is whatever resolve returns for the track with the same
        // continuation, which may be the coroutine suspension marker.
        if (resolved == null) {
            return resolve.invoke(deezerTrack, continuation);
        }
        String videoId = resolved.getFirst();
        Integer durationSec = Integer.valueOf(deezerTrack.getDurationSec());
        // The pair's first value becomes the video id. The duration prefers the DeezerTrack's
        // seconds, and when that is 0 or less it falls back to parsing the song's duration text.
        return new YtTrack(videoId, song.getTitle(), song.getArtist(), durationSec.intValue() > 0 ? durationSec.intValue() : ParseDurationTextKt.parseDurationText(song.getDuration()), song.getDuration());
    }
}
