/*
 * Keeps a small shared in-memory cache of decoded cover bitmaps keyed by url, holding at most five
 * and dropping the least recently used one. It also hands out a per-url lock so that work for one
 * url runs for one caller at a time. get, put and clear synchronize on the single INSTANCE, while
 * withUrlLock uses its own monitors and never holds the cache's, so its block may call get and
 * put.
 */
package id.qq.magenta.engine.snapshot;

import android.graphics.Bitmap;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class SnapshotCoverCache {
    private static final int MAX_ENTRIES = 5;
    public static final SnapshotCoverCache INSTANCE = new SnapshotCoverCache();
    // Access-ordered map that evicts the least recently used cover beyond five entries
    private static final LinkedHashMap<String, Bitmap> entries = new LinkedHashMap<String, Bitmap>(MAX_ENTRIES, 0.75f, true) {
        public boolean containsKey(String str) {
            return super.containsKey((Object) str);
        }

        public boolean containsValue(Bitmap bitmap) {
            return super.containsValue((Object) bitmap);
        }

        public Set getEntries() {
            return super.entrySet();
        }

        public Set getKeys() {
            return super.keySet();
        }

        public int getSize() {
            return super.size();
        }

        public Collection getValues() {
            return super.values();
        }

        @Override
        public boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
            // Checked after each put: adding a sixth url removes the entry touched longest ago.
            return size() > MAX_ENTRIES;
        }

        public Bitmap get(String str) {
            return (Bitmap) super.get((Object) str);
        }

        public Bitmap getOrDefault(String str, Bitmap bitmap) {
            return (Bitmap) super.getOrDefault((Object) str, bitmap);
        }

        public Bitmap remove(String str) {
            return (Bitmap) super.remove((Object) str);
        }

        public boolean remove(String str, Bitmap value) {
            return super.remove((Object) str, (Object) value);
        }
    };
    private static final HashMap<String, Object> locks = new HashMap<>();
    public static final int $stable = 8;

    private SnapshotCoverCache() {
    }

    public final synchronized Bitmap get(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        // A read counts as a touch in the access-ordered map, so covers in use are the last to be
        // evicted.
        return entries.get(url);
    }

    public final synchronized void put(String url, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Putting a url that is already cached replaces its bitmap without growing the map.
        entries.put(url, bitmap);
    }

    public final synchronized void clear() {
        entries.clear();
    }

    // Runs the block while holding a lock object dedicated to the given url
    public final <T> T withUrlLock(String url, Function0<? extends T> block) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(block, "block");
        Object lock;
        HashMap<String, Object> hashMap = locks;
        // Looking up or creating the lock under the map's monitor ensures two threads asking for
        // the same url get the same lock object.
        synchronized (hashMap) {
            lock = hashMap.get(url);
            if (lock == null) {
                lock = new Object();
                hashMap.put(url, lock);
            }
        }
        // The map monitor is already released here, so blocks for different urls run in parallel;
        // lock objects stay in the map for every url seen, and clear() does not remove them.
        synchronized (lock) {
            return block.invoke();
        }
    }
}
