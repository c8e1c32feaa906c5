/*
 * Creates one shared bundle of stores and the playback engine the first time it is asked, and
 * returns that same bundle on every later call. Creation uses double-checked locking. A volatile
 * read serves the common case without locking, and a synchronized block makes sure only one thread
 * builds the stores. The engine is built last and receives the very store instances that the
 * bundle exposes, so callers reading a store directly and the engine share the same state.
 */
package id.qq.magenta.engine;

import android.content.Context;

import androidx.compose.runtime.internal.StabilityInferred;

import id.qq.magenta.ui.components.DownloadStore;
import id.qq.magenta.ui.components.LastPlayedStore;
import id.qq.magenta.ui.components.LikedSongsStore;
import id.qq.magenta.ui.components.ListeningHistoryStore;
import id.qq.magenta.ui.components.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide holder for the singleton engine stores, created lazily once
 * from the application context.
 */
@StabilityInferred(parameters = 0)
public final class EngineHolder {
    /**
     * Volatile so that a thread taking the lock-free path in get sees a fully constructed Held
     * once the reference is non-null.
     */
    private static volatile Held _held;

    /**
     * Bundle of the singleton engine stores, all created from the same
     * application context.
     */
    @StabilityInferred(parameters = 0)
    public static final class Held {
        public static final int $stable = 8;
        private final DownloadStore downloadStore;
        private final PlaybackEngine engine;
        private final LastPlayedStore lastPlayedStore;
        private final LikedSongsStore likedSongsStore;
        private final ListeningHistoryStore listeningHistoryStore;
        private final SettingsStore settingsStore;

        /**
         * Every argument is checked for null before any field is assigned, so a Held never holds a
         * null store or engine.
         */
        public Held(SettingsStore settingsStore, DownloadStore downloadStore, LikedSongsStore likedSongsStore, LastPlayedStore lastPlayedStore, ListeningHistoryStore listeningHistoryStore, PlaybackEngine engine) {
            Intrinsics.checkNotNullParameter(settingsStore, "settingsStore");
            Intrinsics.checkNotNullParameter(downloadStore, "downloadStore");
            Intrinsics.checkNotNullParameter(likedSongsStore, "likedSongsStore");
            Intrinsics.checkNotNullParameter(lastPlayedStore, "lastPlayedStore");
            Intrinsics.checkNotNullParameter(listeningHistoryStore, "listeningHistoryStore");
            Intrinsics.checkNotNullParameter(engine, "engine");
            this.settingsStore = settingsStore;
            this.downloadStore = downloadStore;
            this.likedSongsStore = likedSongsStore;
            this.lastPlayedStore = lastPlayedStore;
            this.listeningHistoryStore = listeningHistoryStore;
            this.engine = engine;
        }

        public final DownloadStore getDownloadStore() { return this.downloadStore; }

        public final PlaybackEngine getEngine() { return this.engine; }

        public final LastPlayedStore getLastPlayedStore() { return this.lastPlayedStore; }

        public final LikedSongsStore getLikedSongsStore() { return this.likedSongsStore; }

        public final ListeningHistoryStore getListeningHistoryStore() { return this.listeningHistoryStore; }

        public final SettingsStore getSettingsStore() { return this.settingsStore; }
    }

    public static final int $stable = 8;
    public static final EngineHolder INSTANCE = new EngineHolder();

    private EngineHolder() {
    }

    /**
     * Only the first successful call uses its context. Later calls return the existing bundle no
     * matter which context they pass.
     */
    public static Held get(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Fast path: once the bundle has been published, no lock is taken.
        Held current = _held;
        if (current != null) {
            return current;
        }
        // Locks on the holder class, so concurrent first calls are
        // serialized.
        synchronized (EngineHolder.class) {
            // Read again under the lock, because another thread may have created the bundle while
            // this one waited.
            Held existing = _held;
            if (existing == null) {
                // The application context is used instead of the caller's, so long-lived stores do
                // not keep a short-lived context such as an Activity alive.
                Context appContext = context.getApplicationContext();
                // Fails immediately if the context has no application context, before any store is
                // created.
                Intrinsics.checkNotNull(appContext);
                SettingsStore settingsStore = new SettingsStore(appContext);
                DownloadStore downloadStore = new DownloadStore(appContext);
                LikedSongsStore likedSongsStore = new LikedSongsStore(appContext);
                LastPlayedStore lastPlayedStore = new LastPlayedStore(appContext);
                ListeningHistoryStore listeningHistoryStore = new ListeningHistoryStore(appContext);
                // The engine must be built after the five stores, since it takes them as
                // constructor arguments.
                PlaybackEngine engine = new PlaybackEngine(appContext, settingsStore, downloadStore, likedSongsStore, lastPlayedStore, listeningHistoryStore);
                Held created = new Held(settingsStore, downloadStore, likedSongsStore, lastPlayedStore, listeningHistoryStore, engine);
                // Published only after every component exists, so no reader can see a partially
                // built bundle.
                _held = created;
                return created;
            }
            return existing;
        }
    }
}
