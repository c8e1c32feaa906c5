/*
 * Lists the three card designs, each with a display label; getEntries returns a list of the
 * constants, built once from values() in declaration order.
 */
package id.qq.magenta.engine.snapshot;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SnapshotCardDesign {
    DESIGN_1("Design 1"),
    DESIGN_2("Design 2"),
    DESIGN_3("Design 3");

    private static final EnumEntries<SnapshotCardDesign> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    public static EnumEntries<SnapshotCardDesign> getEntries() {
        return $ENTRIES;
    }

    private SnapshotCardDesign(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
