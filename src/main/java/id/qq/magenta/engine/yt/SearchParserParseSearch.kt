/*
 * Builds a SearchResults from a search response. Flat rows are classified first into songs,
 * artists and albums. Top-result cards are then scanned for extra songs. Each category is
 * deduplicated by its own id set, and order of first appearance is kept.
 */
package id.qq.magenta.engine.yt

import org.json.JSONObject

/** Collects songs, artists and albums from a search response, deduplicated by id. */
internal fun SearchParser.parseSearch(root: JSONObject): SearchResults {
    val songs = mutableListOf<YtTrack>()
    val artists = mutableListOf<YtArtist>()
    val albums = mutableListOf<YtAlbum>()
    val seenSongs = mutableSetOf<String>()
    val seenArtists = mutableSetOf<String>()
    val seenAlbums = mutableSetOf<String>()

    // Rows run before cards, so a song appearing in both keeps its row version.
    walkRows(root) { row ->
        when (val parsed = parseRow(row)) {
            is SearchParser.ParsedRow.Song -> if (seenSongs.add(parsed.track.videoId)) songs.add(parsed.track)
            is SearchParser.ParsedRow.Artist -> if (seenArtists.add(parsed.artist.browseId)) artists.add(parsed.artist)
            is SearchParser.ParsedRow.Album -> if (seenAlbums.add(parsed.album.browseId)) albums.add(parsed.album)
            null -> Unit
        }
    }

    // Cards only contribute songs; parseCard returns null for other card types.
    walkCardShelves(root) { card ->
        val c = parseCard(card)
        // Set.add returns false for a videoId already taken from rows, so no duplicate is added.
        if (c != null && seenSongs.add(c.videoId)) songs.add(c)
    }

    return SearchResults(songs, artists, albums)
}
