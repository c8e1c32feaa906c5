/*
 * A function that ignores its item and always returns null.
 */
package id.qq.magenta.ui.detail

private object ItemsDefaultNull : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
