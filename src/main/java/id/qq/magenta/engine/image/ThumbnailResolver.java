/*
 * Gathers the shared state used by the resolve and urlFor functions: the track finder, an image
 * loader, a persisted video-id store, a coroutine scope on Dispatchers.IO and a map of in-flight
 * lookups guarded by a mutex. The urlFor functions turn songs, albums and artists into string
 * cache keys and pass them with a stub or real Song to ThumbnailResolverResolveKt.resolve, which
 * receives this resolver. The $main getters expose every field to that package-level code.
 */
package id.qq.magenta.engine.image;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import id.qq.magenta.engine.yt.TrackFinder;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.coroutines.SupervisorKt;

/**
 * Maps songs, albums and artists to thumbnail URLs. Holds the image
 * loader, the persisted video-id store, an IO scope and the in-flight
 * lookups keyed by cache key so concurrent callers share one lookup.
 */
@StabilityInferred(parameters = 0)
public final class ThumbnailResolver {
    public static final int $stable = 8;

    private final TrackFinder trackFinder;

    private final ThumbnailLoader loader;

    private final ThumbnailStore store;

    private final CoroutineScope scope;

    private final Mutex inFlightMutex;

    private final HashMap<String, Deferred> inFlight;

    public ThumbnailResolver(Context context, TrackFinder trackFinder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(trackFinder, "trackFinder");
        this.trackFinder = trackFinder;
        // Each resolver builds its own loader and store from the context, so two resolvers do not
        // share these objects.
        this.loader = new ThumbnailLoader(context);
        this.store = new ThumbnailStore(context);
        // Lookups launched in this scope run on the IO dispatcher rather than on the caller's
        // thread.
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        // Created unlocked.
        this.inFlightMutex = MutexKt.Mutex(false);
        // HashMap is not synchronized, so any reads and writes from IO coroutines have to happen
        // while inFlightMutex is held.
        this.inFlight = new HashMap<>();
    }

    public final TrackFinder getTrackFinder$main() {
        return this.trackFinder;
    }

    public final ThumbnailLoader getLoader$main() {
        return this.loader;
    }

    public final ThumbnailStore getStore$main() {
        return this.store;
    }

    public final CoroutineScope getScope$main() {
        return this.scope;
    }

    public final Mutex getInFlightMutex$main() {
        return this.inFlightMutex;
    }

    public final HashMap<String, Deferred> getInFlight$main() {
        return this.inFlight;
    }
}
