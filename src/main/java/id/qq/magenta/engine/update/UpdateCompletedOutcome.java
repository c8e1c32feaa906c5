/*
 * Names the two results of checking a finished update download: install the file, or delete it and
 * report an error.
 */
package id.qq.magenta.engine.update;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UpdateCompletedOutcome {
    INSTALL,
    DELETE_AND_ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
