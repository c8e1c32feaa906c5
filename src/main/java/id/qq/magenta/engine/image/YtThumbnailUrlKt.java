/*
 * Builds a thumbnail URL by string concatenation, placing videoId as given between the vi path
 * segment and the hqdefault file name.
 */
package id.qq.magenta.engine.image;

import kotlin.jvm.internal.Intrinsics;

/**
 * Build the `hqdefault.jpg` YouTube thumbnail URL for [videoId].
 */
public final class YtThumbnailUrlKt {
    public static final String ytThumbnailUrl(String videoId) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        return System.getProperty("magenta.ytimg.base", "https://i.ytimg.com") + "/vi/" + videoId + "/hqdefault.jpg";
    }
}
