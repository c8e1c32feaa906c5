/*
 * Builds a MediaSource for a URL using one of the two factories createExoPlayer stores on the
 * service. Http URLs prefer the caching factory, and local paths always use the plain one. It
 * returns null when the needed factory has not been set, which is the case before createExoPlayer
 * has run.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceMediaSourceForKt {
    public static final MediaSource mediaSourceFor(PlayerService service, String url) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        MediaItem item = PlayerServiceBuildMediaItemKt.buildMediaItem(url);
        MediaSource.Factory factory;
        if (PlayerServiceIsHttpUrlKt.isHttpUrl(url)) {
            factory = service.getCachedMediaSourceFactory$main();
            // Falls back to the plain factory, so a missing cached factory does not block network
            // playback.
            if (factory == null) {
                factory = service.getPlainMediaSourceFactory$main();
            }
        } else {
            factory = service.getPlainMediaSourceFactory$main();
        }
        if (factory == null) {
            return null;
        }
        return factory.createMediaSource(item);
    }
}
