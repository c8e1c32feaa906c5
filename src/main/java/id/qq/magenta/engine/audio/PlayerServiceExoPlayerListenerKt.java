/*
 * Builds the single Player listener that ties ExoPlayer events back to the service's state. Only
 * four callbacks do work. A playing-state change reports the state and refreshes the notification.
 * A ready state or an item transition may finish the pending prepare through onTrackReady. An
 * ended state reports completion. An error is either forwarded to the service or answered by
 * dropping the queued next items. Readiness checks compare pendingPrepareGeneration with
 * playGeneration, so events from an older play request cannot mark a newer one ready. All other
 * callbacks are empty.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceExoPlayerListenerKt {
    public static final Player.Listener createExoPlayerListener(final PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        // The anonymous listener captures the service and reads its fields on each event, so every
        // decision uses the service's current flags.
        return new Player.Listener() {
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
            }

            public void onAudioSessionIdChanged(int audioSessionId) {
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {
            }

            @Override
            public void onCues(CueGroup cueGroup) {
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
            }

            public void onDeviceVolumeChanged(int volume, boolean muted) {
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Runs on every change, whether playback started or stopped. The playing state is
                // reported before the notification is rebuilt.
                PlayerServiceReportPlayingStateKt.reportPlayingState(service);
                PlayerServiceRefreshNotificationKt.refreshNotification(service);
            }

            @Override
            @Deprecated
            public void onLoadingChanged(boolean isLoading) {
            }

            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                // Treats an item transition as readiness only when fastPathReadyPending was set, a
                // prepare is in progress, and the generation still matches. A stale generation
                // means the transition belongs to an earlier play request and is ignored.
                if (service.getFastPathReadyPending$main() && service.getPreparing$main() && service.getPendingPrepareGeneration$main() == service.getPlayGeneration$main()) {
                    // The flag is cleared before onTrackReady, so a second transition for the same
                    // prepare cannot run it again.
                    service.setFastPathReadyPending$main(false);
                    PlayerServiceOnTrackReadyKt.onTrackReady(service);
                }
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
            }

            @Override
            public void onMetadata(Metadata metadata) {
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // STATE_READY finishes the prepare only while one is in
                // progress for the current generation. A ready state reached after a seek or a
                // rebuffer, when preparing is already false, does nothing.
                if (playbackState == Player.STATE_READY) {
                    if (service.getPreparing$main() && service.getPendingPrepareGeneration$main() == service.getPlayGeneration$main()) {
                        service.setFastPathReadyPending$main(false);
                        PlayerServiceOnTrackReadyKt.onTrackReady(service);
                        return;
                    }
                    return;
                }
                // At STATE_ENDED, completion counts only for a track that finished
                // preparing and is not in the middle of a new prepare. onPlayerCompleted also
                // ignores repeated reports.
                if (playbackState == Player.STATE_ENDED && !service.getPreparing$main() && service.getPrepared$main()) {
                    PlayerServiceOnPlayerCompletedKt.onPlayerCompleted(service);
                }
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                ExoPlayer exoPlayer = service.getExoPlayer$main();
                // The only input to shouldForwardPlayerError is whether the player was playing at
                // the moment of the error. A missing player counts as not playing.
                boolean isPlaying = exoPlayer != null && ((BasePlayer) exoPlayer).isPlaying();
                boolean shouldForwardPlayerError = PlayerServiceShouldForwardErrorKt.shouldForwardPlayerError(isPlaying);
                if (!shouldForwardPlayerError) {
                    if (exoPlayer != null) {
                        // An error that is not forwarded only drops the items queued after the
                        // current one and clears the prebuffered URL. Prepare, fade and listener
                        // state are left untouched. With no player there is nothing to clear.
                        PlayerServiceClearPrebufferedNextKt.clearPrebufferedNext(service, exoPlayer);
                    }
                } else {
                    // A forwarded error resets the prepare and fade state and notifies the service
                    // listener.
                    PlayerServiceOnPlayerErrorKt.onPlayerError(service);
                }
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
            }

            @Override
            @Deprecated
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onRenderedFirstFrame() {
            }

            public void onRepeatModeChanged(int repeatMode) {
            }

            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
            }

            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
            }

            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
            }

            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
            }

            @Override
            public void onVolumeChanged(float volume) {
            }

            @Override
            @Deprecated
            public void onCues(List cues) {
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            }
        };
    }
}
