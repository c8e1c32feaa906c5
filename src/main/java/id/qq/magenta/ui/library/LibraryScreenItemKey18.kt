/*
 * Turns a per-item key function into an index-based one by reading from items.
 */
package id.qq.magenta.ui.library

class LibraryScreenItemKey18<T>(private val key: Function1<T, Any>, private val items: List<T>) : Function1<Int, Any> {
  override operator fun invoke(index: Int): Any = key.invoke(items.get(index))
}
