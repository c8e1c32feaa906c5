/*
 * Stateless singleton callback; every reference shares one instance and calling it does nothing.
 */
package id.qq.magenta.ui.profile

// No-op callback.
internal object ProfilePopupEmptyAction1 : () -> Unit {
    override fun invoke() {
    }
}
