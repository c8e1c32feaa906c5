/*
 * Filters a loaded recent-search list by dropping any entry found in a fixed set of seed strings.
 * All other entries are kept in their original order, including duplicates.
 */
package id.qq.magenta.ui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

public final class RecentSearchStoreCleanKt {
    public static final List<String> cleanRecentSearches(List<String> loaded) {
        Intrinsics.checkNotNullParameter(loaded, "loaded");
        ArrayList<String> cleaned = new ArrayList<>();
        for (String search : loaded) {
            // Matching is exact and case-sensitive, so entries that only differ in case from a
            // seed string are kept.
            if (!MOCK_SEED_SEARCHES.contains(search)) {
                cleaned.add(search);
            }
        }
        return cleaned;
    }

    public static final Set<String> getMOCK_SEED_SEARCHES() {
        return MOCK_SEED_SEARCHES;
    }

    /**
     * A fixed set of three literal search strings, also exposed through getMOCK_SEED_SEARCHES.
     */
    private static final Set<String> MOCK_SEED_SEARCHES = SetsKt.setOf(new String[]{"Taylor Swift - Anti-Hero", "Lo-fi study beats", "Chillhop Essentials"});
}
