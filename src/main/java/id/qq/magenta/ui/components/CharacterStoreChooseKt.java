/*
 * Sets the store's current character and saves its enum name under "character" with an
 * asynchronous apply, in the form CharacterStoreLoadKt.load reads back.
 */
package id.qq.magenta.ui.components;

import kotlin.text.RegexKt;

public final class CharacterStoreChooseKt {
    public static final void choose(CharacterStore characterStore, Animal animal) {
        RegexKt.checkNotNullParameter(characterStore, "<this>");
        RegexKt.checkNotNullParameter(animal, "animal");
        characterStore.setCharacter$main(animal);
        characterStore.getPrefs$main().edit().putString("character", animal.name()).apply();
    }
}
