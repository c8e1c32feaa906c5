/*
 * Callback that first closes the profile and then navigates to the Library destination, in that
 * order.
 */
package id.qq.magenta

import id.qq.magenta.ui.navigation.MagentaDestination

internal class CloseProfileToLibrary(
    private val closeProfile: () -> Unit,
    private val setDestination: (MagentaDestination) -> Unit,
) : () -> Unit {
    override fun invoke() {
        closeProfile()
        setDestination(MagentaDestination.Library)
    }
}
