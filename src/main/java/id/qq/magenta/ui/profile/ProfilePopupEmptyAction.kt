/*
 * A callback that does nothing, for popup actions that need no behaviour.
 */
package id.qq.magenta.ui.profile

val ProfilePopupEmptyAction: () -> Unit = {}
