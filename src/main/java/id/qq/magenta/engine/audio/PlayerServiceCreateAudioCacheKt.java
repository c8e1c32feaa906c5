/*
 * Builds the on-disk audio cache in the app's cache directory under a fixed folder name, with
 * least-recently-used eviction and its index kept in a standalone database. Each call builds a new
 * SimpleCache over the same folder, and Media3 rejects a second live instance on one folder, so
 * the result must be kept and reused.
 */
package id.qq.magenta.engine.audio;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceCreateAudioCacheKt {
    public static final SimpleCache createAudioCache(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        return new SimpleCache(new File(service.getApplicationContext().getCacheDir(), "exo_audio_cache"), new LeastRecentlyUsedCacheEvictor(256L * 1024 * 1024), new StandaloneDatabaseProvider(service.getApplicationContext()));
    }
}
