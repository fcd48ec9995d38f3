/*
 * Singleton LRU cache of StaticLayout objects keyed by strings, holding at most 50 entries. create
 * returns null, so a miss in getCachedLayout yields null rather than a newly built layout.
 * entryRemoved does nothing when an entry is dropped.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.text.StaticLayout;
import android.util.LruCache;

final class LayoutCache {

    public static final LayoutCache INSTANCE;

    private static final LruCache cache = new LruCache<String, StaticLayout>(50){
        @Override
        protected StaticLayout create(String key) {
            return null;
        }

        @Override
        protected void entryRemoved(boolean evicted, String key, StaticLayout oldValue, StaticLayout newValue) {
        }


        @Override
        protected int sizeOf(String key, StaticLayout value) {
            // A size of 1 per entry makes the limit of 50 a count of layouts rather than a measure
            // of memory.
            return 1;
        }
    };
    static {
        INSTANCE = new LayoutCache();
    }

    private LayoutCache() {
    }

    public final StaticLayout getCachedLayout(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return (StaticLayout) cache.get(key);
    }
}
