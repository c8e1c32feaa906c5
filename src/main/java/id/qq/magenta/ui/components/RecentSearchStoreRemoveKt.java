/*
 * Removes a query from a RecentSearchStore's search list and persists the change.
 */
package id.qq.magenta.ui.components;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecentSearchStoreRemoveKt {
    public static final void remove(RecentSearchStore recentSearchStore, String query) {
        Intrinsics.checkNotNullParameter(recentSearchStore, "<this>");
        Intrinsics.checkNotNullParameter(query, "query");
        // Absent queries return early, so nothing is rewritten or persisted when there is no
        // change.
        if (!recentSearchStore.getSearches().contains(query)) {
            return;
        }
        recentSearchStore.setSearches$main(CollectionsKt.minus(recentSearchStore.getSearches(), query));
        RecentSearchStorePersistKt.persist(recentSearchStore);
    }
}
