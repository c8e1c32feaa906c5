/*
 * Creates and configures the service's ExoPlayer. It builds the audio cache and stores two media
 * source factories on the service: one reads through the cache, the other reads straight from the
 * upstream source. It then sets a custom buffering policy and attaches the shared event listener.
 * The cache must be created before the cached factory, because that factory reads from it. The
 * builder's checkState guards fail once buildCalled is set, so every setting has to be assigned
 * before the player is constructed.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceCreateExoPlayerKt {
    public static final ExoPlayer createExoPlayer(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        // The cache is stored on the service as well as wired into the factory below, so the
        // service holds the same instance the player reads from.
        SimpleCache audioCache = PlayerServiceCreateAudioCacheKt.createAudioCache(service);
        service.setAudioCache$main(audioCache);
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(service);
        CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
        cacheDataSourceFactory.setCacheReadDataSourceFactory(new FileDataSource.Factory());
        cacheDataSourceFactory.setCache(audioCache);
        // Cache reads go through the file source, and anything not served from the cache comes
        // from the default upstream source.
        cacheDataSourceFactory.setUpstreamDataSourceFactory(dataSourceFactory);
        // Fall back to the upstream source when the cache fails.
        cacheDataSourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        service.setCachedMediaSourceFactory$main(new DefaultMediaSourceFactory(cacheDataSourceFactory));
        // The plain factory skips the cache. mediaSourceFor uses it for non-http URLs, and also
        // for http URLs when no cached factory is set.
        service.setPlainMediaSourceFactory$main(new DefaultMediaSourceFactory(dataSourceFactory));
        // The builder checks DefaultLoadControl's ordering rules: both playback-start thresholds
        // are non-negative and no larger than minBufferMs, and minBufferMs does not exceed
        // maxBufferMs. The values used below pass all of them.
        // Keeps between 15 s and 30 s of media buffered. Playback starts once 1 s is buffered, or
        // 1.5 s after a rebuffer.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(PlayerServiceBufferConfigKt.EXO_MIN_BUFFER_MS, PlayerServiceBufferConfigKt.EXO_MAX_BUFFER_MS, PlayerServiceBufferConfigKt.EXO_BUFFER_FOR_PLAYBACK_MS, PlayerServiceBufferConfigKt.EXO_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS).build();
        ExoPlayer.Builder builder = new ExoPlayer.Builder(service);
        // Music content with media usage.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setFlags(0).setUsage(C.USAGE_MEDIA).setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL).setSpatializationBehavior(C.SPATIALIZATION_BEHAVIOR_AUTO).build();
        // The player does not request or react to audio focus itself.
        builder.setAudioAttributes(audioAttributes, false);
        builder.setLoadControl(loadControl);
        // Playback pauses at the end of every media item instead of running straight into the next
        // queued one.
        builder.setPauseAtEndOfMediaItems(true);
        // build() marks the builder as consumed, so any later setter fails its checkState guard.
        ExoPlayer player = builder.build();
        Player.Listener listener = PlayerServiceExoPlayerListenerKt.createExoPlayerListener(service);
        listener.getClass();
        // The listener is added through addListener. It routes readiness,
        // completion, playing-state and error events back to the service.
        player.addListener(listener);
        return player;
    }
}
