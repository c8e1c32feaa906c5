/*
 * Lists the four navigation destinations. getEntries exposes them in declaration order through a
 * list that is built once from values().
 */
package id.qq.magenta.ui.navigation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MagentaDestination {
    Home,
    Discover,
    Library,
    Search;
    
    private static final EnumEntries<MagentaDestination> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MagentaDestination> getEntries() {
        return $ENTRIES;
    }
}
