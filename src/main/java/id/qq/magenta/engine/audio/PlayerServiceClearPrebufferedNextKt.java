/*
 * Forgets the prebuffered next URL on the service, then trims the player's playlist so nothing is
 * left after the current item. The URL is cleared before the player is touched, so it is reset
 * even when a player call throws. Any exception from the player ends the method quietly.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.common.BasePlayer;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceClearPrebufferedNextKt {
    public static final void clearPrebufferedNext(PlayerService service, ExoPlayer player) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(player, "player");
        service.setPrebufferedNextUrl$main(null);
        try {
            int currentIndex = player.getCurrentMediaItemIndex();
            // An index of -1 means there is no current item, so nothing is trimmed.
            if (currentIndex == -1) {
                return;
            }
            // Drop every item queued after the current one.
            while (true) {
                int windowCount = player.getCurrentTimeline().getWindowCount();
                int nextIndex = currentIndex + 1;
                // The window count is read again on every pass because each removal shrinks the
                // timeline. With current index 2 and 5 windows, index 3 is removed twice, which
                // leaves 3 windows, and then 3 <= 3 ends the loop.
                if (windowCount <= nextIndex) {
                    return;
                }
                player.removeMediaItems(nextIndex, currentIndex + 2);
            }
        } catch (Exception e) {
            return;
        }
    }
}
