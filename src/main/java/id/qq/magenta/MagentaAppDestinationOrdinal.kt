/*
 * Creates a fresh MutableIntState that starts at 0, packaged as a factory lambda.
 */
package id.qq.magenta

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal data object MagentaAppDestinationOrdinal : () -> MutableIntState {

    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
