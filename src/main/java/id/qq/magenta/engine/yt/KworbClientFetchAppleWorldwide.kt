/*
 * Fetches the worldwide Apple songs chart, capped at MAX_TOP_TRACKS_ROWS rows.
 */
package id.qq.magenta.engine.yt

suspend fun KworbClient.fetchAppleWorldwide(): List<KworbSong> = fetchSongs("${KworbClient.KWORB}/apple_songs/index.html") { KworbParser.INSTANCE.parseArtistTitleList(it, KworbClient.MAX_TOP_TRACKS_ROWS) }
