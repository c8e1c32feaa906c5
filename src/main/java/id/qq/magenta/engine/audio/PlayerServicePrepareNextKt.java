/*
 * Queues the following track behind the current one so it can buffer ahead. It runs only when the
 * player is prepared, is not preparing, and is playing currentUrl, and only when nextUrl is
 * non-blank and differs from currentUrl. The queued URL is recorded in prebufferedNextUrl, which
 * trySeekToPrebufferedNext later clears when it jumps to that item.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlayerServicePrepareNextKt {
    public static final void prepareNext(PlayerService service, String currentUrl, String nextUrl) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(currentUrl, "currentUrl");
        Intrinsics.checkNotNullParameter(nextUrl, "nextUrl");
        ExoPlayer player = service.getExoPlayer$main();
        if (player == null || !service.getPrepared$main() || service.getPreparing$main() || !Intrinsics.areEqual(service.getCurrentStreamUrl$main(), currentUrl) || StringsKt.isBlank(nextUrl) || Intrinsics.areEqual(nextUrl, currentUrl)) {
            return;
        }
        try {
            // The same URL is already queued, so the call returns and repeat calls do not trim the
            // queue again.
            if (Intrinsics.areEqual(service.getPrebufferedNextUrl$main(), nextUrl)) {
                return;
            }
            int currentMediaItemIndex = player.getCurrentMediaItemIndex();
            // With no current item (-1), nothing is trimmed or added.
            if (currentMediaItemIndex != -1) {
                // Drop everything queued after the current item before appending the next one
                while (player.getCurrentTimeline().getWindowCount() > currentMediaItemIndex + 1) {
                    // Each pass removes the single item at index current+1. For example, with
                    // current index 2 and 5 windows, two passes leave 3 windows.
                    player.removeMediaItems(currentMediaItemIndex + 1, currentMediaItemIndex + 2);
                }
                MediaSource mediaSource = PlayerServiceMediaSourceForKt.mediaSourceFor(service, nextUrl);
                // If no source can be built, the queue stays trimmed and prebufferedNextUrl is
                // cleared, since nothing is queued after the current item.
                if (mediaSource == null) {
                    service.setPrebufferedNextUrl$main(null);
                    return;
                }
                player.addMediaSource(mediaSource);
                service.setPrebufferedNextUrl$main(nextUrl);
            }
        } catch (Exception e) {
        }
    }
}
