/*
 * Sets the store's current character and saves its enum name under "character" with an
 * asynchronous apply, in the form CharacterStoreLoadKt.load reads back.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class CharacterStoreChooseKt {
    public static final void choose(CharacterStore characterStore, Animal animal) {
        Intrinsics.checkNotNullParameter(characterStore, "<this>");
        Intrinsics.checkNotNullParameter(animal, "animal");
        characterStore.setCharacter$main(animal);
        characterStore.getPrefs$main().edit().putString("character", animal.name()).apply();
    }
}
