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
        int playbackState = isPlaying ? 3 : 2;
        // Stop, pause, play, skip previous/next, seek and play/pause
        long actions = 823L;
        try {
            // The position is clamped to at least 0, and the speed is always 1.0, even while
            // paused. Any failure is ignored.
            PlaybackState state = new PlaybackState.Builder().setActions(actions).setState(playbackState, RangesKt.coerceAtLeast(positionMs, 0L), 1.0f).build();
            session.setPlaybackState(state);
        } catch (Exception e) {
        }
    }
}
