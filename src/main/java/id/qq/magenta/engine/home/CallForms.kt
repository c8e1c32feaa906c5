/*
 * Kotlin call forms of this package's Java statics, as the Kotlin files call them.
 */
package id.qq.magenta.engine.home

import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.deezer.DeezerTrack
import org.json.JSONArray
import org.json.JSONObject

fun personalisedArtistFromJson(obj: JSONObject): DeezerArtist? = PersonalisedHomeJsonKt.personalisedArtistFromJson(obj)
fun personalisedTrackFromJson(obj: JSONObject): DeezerTrack? = PersonalisedHomeJsonKt.personalisedTrackFromJson(obj)
fun personalisedArtistsToJsonArray(artists: List<DeezerArtist>): JSONArray = PersonalisedHomeJsonKt.personalisedArtistsToJsonArray(artists)
fun personalisedTracksToJsonArray(tracks: List<DeezerTrack>): JSONArray = PersonalisedHomeJsonKt.personalisedTracksToJsonArray(tracks)
fun topUpArtists(related: List<DeezerArtist>, genreArtists: List<DeezerArtist>, excludeDiscoveredArtistId: Long): List<DeezerArtist> =
    PersonalisedTopUpArtistsKt.topUpArtists(related, genreArtists, excludeDiscoveredArtistId)
fun topUpSongs(radio: List<DeezerTrack>, ownTracks: List<DeezerTrack>, genreTracks: List<DeezerTrack>): List<DeezerTrack> =
    PersonalisedTopUpSongsKt.topUpSongs(radio, ownTracks, genreTracks)
