/*
 * Adds a listen event to the history only when it has listened seconds or is finished. It then
 * prunes the grown list against the current time, saves the history and adds the event's seconds
 * to the running total.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.engine.snapshot.SnapshotPruneEventsKt;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ListeningHistoryStoreRecordKt {
    public static final void record(ListeningHistoryStore listeningHistoryStore, ListenEvent listenEvent) {
        Intrinsics.checkNotNullParameter(listeningHistoryStore, "<this>");
        Intrinsics.checkNotNullParameter(listenEvent, "event");
        if (listenEvent.getListenedSeconds() > 0 || listenEvent.getFinished()) {
            listeningHistoryStore.setEvents$main(SnapshotPruneEventsKt.pruneListeningEvents(CollectionsKt.plus(listeningHistoryStore.getEvents(), listenEvent), System.currentTimeMillis(), ListeningHistoryStore.MAX_EVENTS, ListeningHistoryStore.RETENTION_DAYS));
            ListeningHistoryStoreSaveKt.save(listeningHistoryStore);
            // A finished event with 0 seconds stays in the history but leaves the total unchanged.
            ListeningHistoryStoreListenTotalKt.addListenTotal(listeningHistoryStore, listenEvent.getListenedSeconds());
        }
    }
}
