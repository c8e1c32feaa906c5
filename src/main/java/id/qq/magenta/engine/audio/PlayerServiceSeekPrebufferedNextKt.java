/*
 * Jumps to the already queued next item instead of loading the URL again, and returns true only
 * when that jump happened. The queued URL must pass isPrebufferedMatch, and the timeline must be
 * non-empty with a next window under the current repeat and shuffle modes.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceSeekPrebufferedNextKt {
    public static final boolean trySeekToPrebufferedNext(PlayerService service, ExoPlayer player, String url) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(url, "url");
        if (PlayerServiceIsPrebufferedMatchKt.isPrebufferedMatch(service.getPrebufferedNextUrl$main(), url, service.getPrepared$main())) {
            Timeline currentTimeline = player.getCurrentTimeline();
            if (!currentTimeline.isEmpty()) {
                boolean seeked = false;
                int currentMediaItemIndex = player.getCurrentMediaItemIndex();
                // getNextWindowIndex returns -1 when nothing follows, for example on the last item
                // with repeat off.
                if (currentTimeline.getNextWindowIndex(currentMediaItemIndex, player.getRepeatMode(), player.getShuffleModeEnabled()) != -1) {
                    try {
                        player.seekToNext();
                        // Clearing the queued URL lets a later prepareNext queue again. A failed
                        // seek leaves the URL set and the method returns false.
                        service.setPrebufferedNextUrl$main(null);
                        seeked = true;
                    } catch (Exception e) {
                    }
                }
                return seeked;
            }
        }
        return false;
    }
}
