/*
 * Returns its string argument unchanged, so each string keys itself.
 */
package id.qq.magenta.ui.search

internal object IdentityString : (String) -> String {
    override fun invoke(value: String): String = value
}
