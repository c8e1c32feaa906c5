/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine.yt

import id.qq.magenta.data.Song
import org.json.JSONArray
import org.json.JSONObject

fun KworbParser.stripTags(html: String): String = KworbParserStripTagsKt.stripTags(this, html)
fun parseMovement(text: String): Int = ParseMovementKt.parseMovement(text)
fun extractThumbnailUrl(renderer: JSONObject?): String? = ThumbnailJsonKt.extractThumbnailUrl(renderer)
fun formatSeconds(seconds: Int): String = FormatSecondsKt.formatSeconds(seconds)
fun SearchParser.runsText(textObject: JSONObject?): String = SearchParserRunsTextKt.runsText(this, textObject)
fun SearchParser.walkRows(node: Any?, onRow: (JSONObject) -> Unit) = SearchParserWalkRowsKt.walkRows(this, node, onRow)
fun SearchParser.walkCardShelves(node: Any?, onCard: (JSONObject) -> Unit) = SearchParserWalkCardShelvesKt.walkCardShelves(this, node, onCard)
fun SearchParser.columnText(columns: JSONArray, index: Int): String = SearchParserColumnTextKt.columnText(this, columns, index)
fun SearchParser.rowVideoId(row: JSONObject): String = SearchParserRowVideoIdKt.rowVideoId(this, row)
fun SearchParser.cardVideoId(textObject: JSONObject?): String = SearchParserCardVideoIdKt.cardVideoId(this, textObject)
fun SearchParser.durationFromParts(parts: List<String>): String = SearchParserDurationFromPartsKt.durationFromParts(this, parts)
fun ChartsParser.runsText(textObject: JSONObject?): String? = ChartsParserRunsTextKt.runsText(this, textObject)
fun ChartsParser.walkTwoRowItems(node: Any?, onItem: (JSONObject) -> Unit) = ChartsParserWalkTwoRowItemsKt.walkTwoRowItems(this, node, onItem)
fun ExploreParser.walkTwoRowItems(node: Any?, onItem: (JSONObject) -> Unit) = ExploreParserWalkTwoRowItemsKt.walkTwoRowItems(this, node, onItem)
fun ExploreParser.parseBrowsePlaylist(item: JSONObject): ExplorePlaylist? = ExploreParserParseBrowsePlaylistKt.parseBrowsePlaylist(this, item)
fun ExploreParser.findShelves(root: JSONObject): Map<String, JSONObject> = ExploreParserFindShelvesKt.findShelves(this, root)
fun ExploreParser.parseMoods(shelf: JSONObject): List<ExploreMood> = ExploreParserParseMoodsKt.parseMoods(this, shelf)
fun YtClient.refreshVisitorData(body: JSONObject) = YtClientRefreshVisitorDataKt.refreshVisitorData(this, body)
fun YtClient.harvestOnIo(): Boolean = YtClientHarvestOnIoKt.harvestOnIo(this)
fun YtClient.playerOnIo(videoId: String): PlayerResult? = YtClientPlayerOnIoKt.playerOnIo(this, videoId)
fun YtClient.playerAfterOnIo(videoId: String, afterClient: String): PlayerResult? = YtClientPlayerAfterOnIoKt.playerAfterOnIo(this, videoId, afterClient)
fun YtTrack.toSong(): Song = YtTrackToSongKt.toSong(this)
fun KworbSong.toSong(): Song = KworbSongToSongKt.toSong(this)
fun ChartsStore.save(data: ChartsData) = ChartsStoreSaveKt.save(this, data)
fun ChartsStore.saveKworbSongs(key: String, songs: List<KworbSong>) = ChartsStoreSaveKworbSongsKt.saveKworbSongs(this, key, songs)
fun ChartsStore.saveKworbNames(key: String, names: List<String>) = ChartsStoreSaveKworbNamesKt.saveKworbNames(this, key, names)
fun ChartsStore.Companion.chartsKey(source: String, selector: String): String = ChartsStoreCompanionChartsKeyKt.chartsKey(this, source, selector)
fun ChartsStore.Companion.weeklyKey(country: String): String = ChartsStoreCompanionWeeklyKeyKt.weeklyKey(this, country)
fun ChartsStore.Companion.allTimeKey(source: String): String = ChartsStoreCompanionAllTimeKeyKt.allTimeKey(this, source)
