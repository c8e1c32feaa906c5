/*
 * The same index-to-key adapter, where an out-of-range index throws from items.get.
 */
package id.qq.magenta.ui.library

class LibraryScreenItemKey2<T>(private val key: Function1<T, Any>, private val items: List<T>) : Function1<Int, Any> {
  override operator fun invoke(index: Int): Any = key.invoke(items.get(index))
}
