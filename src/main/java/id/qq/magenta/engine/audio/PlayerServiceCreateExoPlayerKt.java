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
import androidx.media3.common.Player$Listener;
import androidx.media3.datasource.DefaultDataSource$Factory;
import androidx.media3.datasource.FileDataSource$Factory;
import androidx.media3.datasource.cache.CacheDataSource$Factory;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayer$Builder;
import androidx.media3.exoplayer.ExoPlayer$Builder$$ExternalSyntheticLambda0;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

import kotlin.reflect.TypesJVMKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceCreateExoPlayerKt {
    public static final ExoPlayer createExoPlayer(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        // The cache is stored on the service as well as wired into the factory below, so the
        // service holds the same instance the player reads from.
        SimpleCache audioCache = PlayerServiceCreateAudioCacheKt.createAudioCache(service);
        service.setAudioCache$main(audioCache);
        DefaultDataSource$Factory dataSourceFactory = new DefaultDataSource$Factory(service);
        CacheDataSource$Factory cacheDataSourceFactory = new CacheDataSource$Factory();
        cacheDataSourceFactory.cacheReadDataSourceFactory = new FileDataSource$Factory();
        cacheDataSourceFactory.cache = audioCache;
        // Cache reads go through the file source, and anything not served from the cache comes
        // from the default upstream source.
        cacheDataSourceFactory.upstreamDataSourceFactory = dataSourceFactory;
        // Fall back to the upstream source when the cache fails.
        cacheDataSourceFactory.flags = 2;
        service.setCachedMediaSourceFactory$main(new DefaultMediaSourceFactory(cacheDataSourceFactory));
        // The plain factory skips the cache. mediaSourceFor uses it for non-http URLs, and also
        // for http URLs when no cached factory is set.
        service.setPlainMediaSourceFactory$main(new DefaultMediaSourceFactory(dataSourceFactory));
        // These checks restate DefaultLoadControl's ordering rules: both playback-start thresholds
        // are non-negative and no larger than minBufferMs, and minBufferMs does not exceed
        // maxBufferMs. The values used below pass all of them.
        DefaultLoadControl.assertGreaterOrEqual(1000, "bufferForPlaybackMs", "0", 0);
        DefaultLoadControl.assertGreaterOrEqual(1500, "bufferForPlaybackAfterRebufferMs", "0", 0);
        DefaultLoadControl.assertGreaterOrEqual(15000, "minBufferMs", "bufferForPlaybackMs", 1000);
        DefaultLoadControl.assertGreaterOrEqual(15000, "minBufferMs", "bufferForPlaybackAfterRebufferMs", 1500);
        DefaultLoadControl.assertGreaterOrEqual(30000, "maxBufferMs", "minBufferMs", 15000);
        // Keeps between 15 s and 30 s of media buffered. Playback starts once 1 s is buffered, or
        // 1.5 s after a rebuffer.
        DefaultLoadControl lc = new DefaultLoadControl(new DefaultAllocator(), 15000, 30000, 1000, 1500);
        ExoPlayer$Builder builder = new ExoPlayer$Builder(service);
        // Music content with media usage.
        AudioAttributes build = new AudioAttributes(2, 0, 1, 1, 0);
        TypesJVMKt.checkState(!builder.buildCalled);
        builder.audioAttributes = build;
        // The player does not request or react to audio focus itself.
        builder.handleAudioFocus = false;
        TypesJVMKt.checkState(!builder.buildCalled);
        builder.loadControlSupplier = new ExoPlayer$Builder$$ExternalSyntheticLambda0(lc, 0);
        TypesJVMKt.checkState(!builder.buildCalled);
        // Playback pauses at the end of every media item instead of running straight into the next
        // queued one.
        builder.pauseAtEndOfMediaItems = true;
        TypesJVMKt.checkState(!builder.buildCalled);
        // Marks the builder as consumed, so any later setter trips the checkState guards.
        builder.buildCalled = true;
        ExoPlayerImpl player = new ExoPlayerImpl(builder);
        Player$Listener listener = PlayerServiceExoPlayerListenerKt.createExoPlayerListener(service);
        listener.getClass();
        // The listener is added directly to the player's listener set. It routes readiness,
        // completion, playing-state and error events back to the service.
        player.listeners.add(listener);
        return player;
    }
}
