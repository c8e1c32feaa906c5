/*
 * Keys each song result by its id, looked up by index.
 */
package id.qq.magenta.ui.search

import id.qq.magenta.data.Song

internal class SongIdAt(
    private val resultSongs: List<Song>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = resultSongs[index].id
}
