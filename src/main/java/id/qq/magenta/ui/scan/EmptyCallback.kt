/*
 * Shared no-op callback for places that require a () -> Unit.
 */
package id.qq.magenta.ui.scan

internal object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
