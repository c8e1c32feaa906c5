/*
 * Maps a list position to the content type computed from that item.
 */
package id.qq.magenta.ui.detail

internal class AlbumContentType<T>(
    private val contentType: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any = contentType(items[index])
}
