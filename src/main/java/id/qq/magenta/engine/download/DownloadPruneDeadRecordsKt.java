/*
 * Filters download records down to those whose uri the given isAlive check accepts, keeping the
 * original order and returning a new list.
 */
package id.qq.magenta.engine.download;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadPruneDeadRecordsKt {
    public static final List<DownloadEntry> pruneDeadRecords(List<DownloadEntry> records, Function1<? super String, Boolean> isAlive) {
        Intrinsics.checkNotNullParameter(records, "records");
        Intrinsics.checkNotNullParameter(isAlive, "isAlive");
        ArrayList<DownloadEntry> out = new ArrayList<>();
        for (DownloadEntry r : records) {
            try {
                if (!isAlive.invoke(r.getUri()).booleanValue()) {
                    continue;
                }
            } catch (Exception ignored) {
                // A check that throws counts as dead, so only that record is dropped and the rest
                // of the pass continues.
                continue;
            }
            out.add(r);
        }
        return out;
    }
}
