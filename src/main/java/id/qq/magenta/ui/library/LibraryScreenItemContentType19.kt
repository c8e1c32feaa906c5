/*
 * Maps an index to its item's content type through the per-item function.
 */
package id.qq.magenta.ui.library

class LibraryScreenItemContentType19<T>(private val contentType: Function1<T, Any?>, private val items: List<T>) : Function1<Int, Any?> {
  override operator fun invoke(index: Int): Any? = contentType.invoke(items.get(index))
}
