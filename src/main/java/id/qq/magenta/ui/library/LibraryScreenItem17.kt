/*
 * A function that ignores its argument and always returns null.
 */
package id.qq.magenta.ui.library

object LibraryScreenItem17 : Function1<Any?, Nothing?> {
  override fun invoke(item: Any?): Nothing? = null
}
