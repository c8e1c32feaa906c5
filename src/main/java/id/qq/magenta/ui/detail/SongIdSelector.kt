/*
 * Maps a Song to its id, for use as a function value.
 */
package id.qq.magenta.ui.detail

import id.qq.magenta.data.Song

private object SongIdSelector : Function1<Song, Any> {
    override fun invoke(song: Song): Any = song.id
}
