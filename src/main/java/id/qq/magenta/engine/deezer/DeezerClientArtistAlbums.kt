/*
 * Loads an artist's albums through DeezerClient.getJson and maps each JSON entry to a
 * DeezerArtistAlbum with its genre id.
 */
package id.qq.magenta.engine.deezer

/** Fetches an artist's albums from `/artist/{id}/albums`, skipping entries without a valid id. */
suspend fun artistAlbums(
  client: DeezerClient,
  artistId: Long,
  limit: Int = 10,
): List<DeezerArtistAlbum> {
  // A failed request or a missing data array gives an empty list, not an error.
  val root = client.getJson(deezerArtistAlbumsPath(artistId, limit)) ?: return emptyList()
  val arr = root.optJSONArray("data") ?: return emptyList()
  return (0 until arr.length()).mapNotNull { i ->
    val o = arr.optJSONObject(i) ?: return@mapNotNull null
    val album = parseDeezerAlbum(o)?.takeIf { it.id > 0L } ?: return@mapNotNull null
    // genre_id falls back to 0 when it is absent.
    DeezerArtistAlbum(album = album, genreId = o.optInt("genre_id", 0))
  }
}

fun deezerArtistAlbumsPath(artistId: Long, limit: Int = 10): String =
  "/artist/$artistId/albums?limit=$limit"
