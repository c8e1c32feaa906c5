/*
 * Reports the play or pause state and the current position to the open media session, together
 * with a fixed set of supported actions. It does nothing when no session is open.
 */
package id.qq.magenta.engine.audio;

import android.media.session.MediaSession;
import android.media.session.PlaybackState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class MediaSessionManagerUpdatePlaybackStateKt {
    public static final void updatePlaybackState(MediaSessionManager manager, boolean isPlaying, long positionMs, long bufferedPositionMs) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        MediaSession session = manager.getSession$main();
        if (session == null) {
            return;
        }
        int playbackState = isPlaying ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED;
        long actions = PlaybackState.ACTION_STOP | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SEEK_TO | PlaybackState.ACTION_PLAY_PAUSE;
        try {
            // The position is clamped to at least 0, and the speed is always 1.0, even while
            // paused. Any failure is ignored.
            PlaybackState state = new PlaybackState.Builder().setActions(actions).setState(playbackState, RangesKt.coerceAtLeast(positionMs, 0L), 1.0f).build();
            session.setPlaybackState(state);
        } catch (Exception e) {
        }
    }
}
