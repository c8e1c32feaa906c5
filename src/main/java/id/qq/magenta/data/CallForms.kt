/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.data

fun MockData.songsForAlbum(album: Album): List<Song> = MockDataSongsForAlbumKt.songsForAlbum(this, album)
fun MockData.songsForMix(mix: Mix): List<Song> = MockDataSongsForMixKt.songsForMix(this, mix)
fun MockData.songsForArtist(artist: Artist): List<Song> = MockDataSongsForArtistKt.songsForArtist(this, artist)
fun MockData.songsForRelease(song: Song): List<Song> = MockDataSongsForReleaseKt.songsForRelease(this, song)
fun MockData.albumsForArtist(artist: Artist): List<Album> = MockDataAlbumsForArtistKt.albumsForArtist(this, artist)
