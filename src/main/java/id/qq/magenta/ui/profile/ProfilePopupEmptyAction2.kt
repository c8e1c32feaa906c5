/*
 * A second, separate do-nothing singleton with the same empty behaviour.
 */
package id.qq.magenta.ui.profile

// No-op callback.
internal object ProfilePopupEmptyAction2 : () -> Unit {
    override fun invoke() {
    }
}
