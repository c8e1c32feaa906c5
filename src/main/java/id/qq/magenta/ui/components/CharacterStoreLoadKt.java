/*
 * Turns the persisted character name back into an Animal. It returns Cat when the key is missing
 * or when the stored name matches no constant.
 */
package id.qq.magenta.ui.components;

import android.content.SharedPreferences;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class CharacterStoreLoadKt {
    public static final Animal load(CharacterStore characterStore) {
        Object found;
        Intrinsics.checkNotNullParameter(characterStore, "<this>");
        SharedPreferences prefs = characterStore.getPrefs$main();
        String string = prefs.getString("character", null);
        if (string == null) {
            return Animal.Cat;
        }
        // This is a linear scan that compares name() exactly and case-sensitively, and the first
        // match wins. For example, "Fox" returns Fox, while "fox" matches nothing and falls
        // through to Cat.
        Iterator<Animal> it = Animal.getEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (Intrinsics.areEqual(((Animal) found).name(), string)) {
                break;
            }
        }
        Animal animal = (Animal) found;
        return animal == null ? Animal.Cat : animal;
    }
}
