/*
 * Adapts a CharacterStore into a plain callback that passes each chosen Animal straight to choose.
 */
package id.qq.magenta

import id.qq.magenta.ui.components.Animal
import id.qq.magenta.ui.components.CharacterStore
import id.qq.magenta.ui.components.choose

internal class ProfileCharacterChooser(
    private val characterStore: CharacterStore,
) : (Animal) -> Unit {
    override fun invoke(animal: Animal) {
        characterStore.choose(animal)
    }
}
