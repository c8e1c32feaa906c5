/*
 * Fixed set of selectable character animals. Each has a display label and a long background colour
 * value built with ColorKt.Color. getEntries returns the constants in declaration order, and
 * CharacterStoreLoadKt scans that list to resolve a stored name.
 */
package id.qq.magenta.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import androidx.compose.ui.graphics.ColorKt;

public enum Animal {
    /**
     * The constant name, not the label, is what gets persisted. Renaming a constant therefore
     * leaves older stored choices unmatched, and they load as Cat.
     */
    Cat("Cat", ColorKt.Color(4294371552L)),
    Dog("Dog", ColorKt.Color(4292667890L)),
    Panda("Panda", ColorKt.Color(4293454060L)),
    Rabbit("Rabbit", ColorKt.Color(4294438088L)),
    Fox("Fox", ColorKt.Color(4294629826L)),
    Bear("Bear", ColorKt.Color(4293121480L));

    private static final EnumEntries<Animal> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final long bg;
    private final String label;

    public static EnumEntries<Animal> getEntries() {
        return $ENTRIES;
    }

    Animal(String label, long bg) {
        this.label = label;
        this.bg = bg;
    }

    public final long getBg_0d7_KjU() {
        return this.bg;
    }

    public final String getLabel() {
        return this.label;
    }
}
