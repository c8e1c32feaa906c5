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
import java.util.UUID;

import kotlin.reflect.TypesJVMKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceBuildMediaItemKt {
    public static final MediaItem buildMediaItem(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder();
        List streamKeys = Collections.emptyList();
        ImmutableList subtitleConfigurations = ImmutableList.of();
        MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
        MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;
        Uri audioUri = PlayerServiceMediaItemUriKt.mediaItemUri(url);
        UUID drmScheme = drmBuilder.scheme;
        // Keeps the DRM consistency rule that a license URI needs a scheme. With no scheme set,
        // the DRM configuration below is null.
        TypesJVMKt.checkState(drmBuilder.licenseUri == null || drmScheme != null);
        MediaItem.LocalConfiguration localConfiguration = audioUri != null ? new MediaItem.LocalConfiguration(audioUri, null, drmScheme != null ? new MediaItem.DrmConfiguration(drmBuilder) : null, streamKeys, null, subtitleConfigurations, null, -9223372036854775807L) : null;
        // Clipping and live settings come from unmodified builders, and the metadata is
        // MediaMetadata.EMPTY.
        MediaItem mediaItem = new MediaItem("", new MediaItem.ClippingProperties(clippingBuilder), localConfiguration, new MediaItem.LiveConfiguration(liveBuilder), MediaMetadata.EMPTY, requestMetadata);
        return mediaItem;
    }
}
