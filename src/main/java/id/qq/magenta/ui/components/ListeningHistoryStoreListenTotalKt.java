/*
 * Keeps a running total of listened seconds in two places, on the store and in preferences under
 * listen_total_seconds. Adding raises the in-memory total and writes it through. Reloading keeps
 * the larger of the two copies, so neither copy can pull the total down. Seeding sums the recorded
 * events only when no stored value exists yet, and stores that sum.
 */
package id.qq.magenta.ui.components;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ListeningHistoryStoreListenTotalKt {
    public static final void addListenTotal(ListeningHistoryStore listeningHistoryStore, int seconds) {
        Intrinsics.checkNotNullParameter(listeningHistoryStore, "<this>");
        // Zero and negative amounts are ignored, so the total never decreases here.
        if (seconds > 0) {
            listeningHistoryStore.setListenTotalSeconds$main(listeningHistoryStore.getListenTotalSeconds() + ((long) seconds));
            listeningHistoryStore.getPrefs$main().edit().putLong("listen_total_seconds", listeningHistoryStore.getListenTotalSeconds()).apply();
        }
    }

    public static final void reloadListenTotal(ListeningHistoryStore listeningHistoryStore) {
        Intrinsics.checkNotNullParameter(listeningHistoryStore, "<this>");
        // Example: 120 in memory and 90 stored gives 120, which is written back so both copies
        // agree.
        listeningHistoryStore.setListenTotalSeconds$main(Math.max(listeningHistoryStore.getListenTotalSeconds(), listeningHistoryStore.getPrefs$main().getLong("listen_total_seconds", 0)));
        listeningHistoryStore.getPrefs$main().edit().putLong("listen_total_seconds", listeningHistoryStore.getListenTotalSeconds()).apply();
    }

    public static final long seedListenTotal(ListeningHistoryStore listeningHistoryStore) {
        Intrinsics.checkNotNullParameter(listeningHistoryStore, "<this>");
        if (listeningHistoryStore.getPrefs$main().contains("listen_total_seconds")) {
            return listeningHistoryStore.getPrefs$main().getLong("listen_total_seconds", 0);
        }
        // No stored total yet: derive it from the recorded events
        Iterator<ListenEvent> it = listeningHistoryStore.getEvents().iterator();
        long total = 0;
        while (it.hasNext()) {
            total += (long) it.next().getListenedSeconds();
        }
        listeningHistoryStore.getPrefs$main().edit().putLong("listen_total_seconds", total).apply();
        return total;
    }
}
