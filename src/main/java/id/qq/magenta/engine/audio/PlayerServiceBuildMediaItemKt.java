/*
 * Creates a media item for a URL by filling every MediaItem part by hand with default or empty
 * values; only the URI comes from the input. When mediaItemUri yields null, the item has no local
 * configuration and so carries no URI.
 */
package id.qq.magenta.engine.audio;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceBuildMediaItemKt {
    public static final MediaItem buildMediaItem(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        List streamKeys = Collections.emptyList();
        ImmutableList subtitleConfigurations = ImmutableList.of();
        MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
        MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;
        Uri audioUri = PlayerServiceMediaItemUriKt.mediaItemUri(url);
        // Clipping and live settings come from unmodified builders, and the metadata is
        // MediaMetadata.EMPTY.
        MediaItem mediaItem = new MediaItem.Builder().setMediaId("").setUri(audioUri).setClippingConfiguration(clippingBuilder.build()).setStreamKeys(streamKeys).setSubtitleConfigurations(subtitleConfigurations).setLiveConfiguration(liveBuilder.build()).setMediaMetadata(MediaMetadata.EMPTY).setRequestMetadata(requestMetadata).build();
        return mediaItem;
    }
}
