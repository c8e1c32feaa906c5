/*
 * Lists the periods a snapshot can cover, each with a day count and two display strings.
 * computeSnapshot subtracts the days from the current time to get its cutoff.
 */
package id.qq.magenta.engine.snapshot;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SnapshotPeriod {
    SEVEN_DAYS(7, "7 days", "LAST 7 DAYS"),
    THIRTY_DAYS(30, "30 days", "LAST 30 DAYS"),
    ALL_TIME(null, "All time", "ALL TIME");

    private static final EnumEntries<SnapshotPeriod> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String cardLabel;
    /**
     * Null only for ALL_TIME, which computeSnapshot reads as no cutoff at all.
     */
    private final Integer days;
    private final String label;

    SnapshotPeriod(Integer days, String label, String cardLabel) {
        this.days = days;
        this.label = label;
        this.cardLabel = cardLabel;
    }

    public static EnumEntries<SnapshotPeriod> getEntries() {
        return $ENTRIES;
    }

    public final Integer getDays() {
        return this.days;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getCardLabel() {
        return this.cardLabel;
    }
}
