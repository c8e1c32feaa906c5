/*
 * Click action that simply forwards to the supplied onBack callback.
 */
package id.qq.magenta.ui.detail

class BackAction(
    private val onBack: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
