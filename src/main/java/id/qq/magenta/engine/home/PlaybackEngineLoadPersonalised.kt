/*
 * Builds the personalised home rail from listening history: top artists become seeds, each seed
 * name is resolved to a Deezer artist id, and all seed sections load concurrently. A section comes
 * from the per-artist cache, or from related-artist and radio calls topped up by a fallback when
 * thin, and is then saved. The personalisedLoading flag keeps loads from overlapping, and
 * personalisedSections is replaced only when the new result differs.
 */
package id.qq.magenta.engine.home

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezer.DeezerArtist
import id.qq.magenta.engine.deezer.DeezerTrack
import id.qq.magenta.engine.deezer.artistRadioTracks
import id.qq.magenta.engine.deezer.normalizeArtist
import id.qq.magenta.engine.deezer.relatedArtists
import id.qq.magenta.engine.deezer.searchArtists
import id.qq.magenta.engine.deezer.toSong
import id.qq.magenta.engine.registerDeezerTracks
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Load every seed's radio + related-artists concurrently. Each row is
 * "songs you love" (the seed artist's radio) plus "artists like X".
 * A seed with nothing to show drops out of the rail; the others still render.
 * Guarded by [personalisedLoading].
 */
fun PlaybackEngine.loadPersonalisedHome() {
    // A load already in flight wins, so a second call while it runs does nothing rather than
    // queueing.
    if (personalisedLoading) return
    val seeds = personalisedTopArtists(listeningHistoryStore.events)
    if (seeds.isEmpty()) {
        // With no seeds, any existing rail is cleared synchronously and no coroutine starts.
        if (personalisedSections.isNotEmpty()) personalisedSections = emptyList()
        return
    }
    personalisedLoading = true
    scope.launch {
        try {
            val sections = coroutineScope {
                // All seeds start before any await, and awaiting in map order keeps sections in
                // seed order; null sections are dropped afterwards.
                seeds.map { name -> async { loadPersonalisedSection(name) } }
                    .map { it.await() }
            }.filterNotNull()
            if (!personalisedSectionsEqual(personalisedSections, sections)) {
                personalisedSections = sections
            }
        } catch (_: Exception) {
        } finally {
            // Runs on success, failure or cancellation, so the flag never stays stuck.
            personalisedLoading = false
        }
    }
}

/**
 * Build one seed's rail. Read-through against the cache first: a cached
 * entry hydrates the rail with no network. On a miss, fetch the related
 * artists and the artist radio, top both up from the fallback when they are
 * thin, then persist the row.
 */
private suspend fun PlaybackEngine.loadPersonalisedSection(name: String): PersonalisedSection? {
    val artistId = resolvePersonalisedArtistId(name) ?: return null
    val cached = personalisedHomeStore.cachedSection(artistId)
    val artists: List<DeezerArtist>
    val tracks: List<DeezerTrack>
    // A cached entry is used as stored, without re-checking its depth.
    if (cached != null) {
        artists = cached.relatedArtists
        tracks = cached.radioTracks
    } else {
        val (rawRelated, rawRadio) = coroutineScope {
            val related = async { deezerClient.relatedArtists(artistId, limit = 10) }
            val radio = async { deezerClient.artistRadioTracks(artistId, limit = 20) }
            related.await() to radio.await()
        }
        // Fetch the fallback only when rail depth needs a top-up; a seed with
        // a rich response pays just the two catalogue calls.
        val needSongs = rawRadio.size < PersonalisedTopUpSongsKt.SONGS_TOP_UP_THRESHOLD
        // The seed is excluded from the count, so ten related results that include the seed count
        // as nine and trigger a top-up.
        val needArtists = rawRelated.count { it.id != artistId } < PersonalisedTopUpArtistsKt.ARTISTS_TARGET
        if (!needSongs && !needArtists) {
            artists = rawRelated; tracks = rawRadio
        } else {
            val fallback = fetchPersonalisedFallback(
                client = deezerClient, artistId = artistId, artistName = name,
                needOwnTracks = needSongs,
                needGenre = needSongs || needArtists,
            )
            artists = topUpArtists(rawRelated, fallback.genreArtists, artistId)
            tracks = topUpSongs(rawRadio, fallback.ownTracks, fallback.genreTracks)
        }
        // The topped-up lists are what gets cached, so later hits need no fallback.
        personalisedHomeStore.saveSection(artistId, artists, tracks)
    }
    // Filtering again here also strips the seed from cached rows.
    val related = artists.filter { it.id != artistId }
    if (related.isEmpty() && tracks.isEmpty()) return null
    registerDeezerTracks(tracks)
    return PersonalisedSection(
        artistName = name,
        relatedArtists = related,
        songs = tracks.map { it.toSong() },
    )
}

/** Resolve a free-text artist name to a Deezer artist id via search,
 *  caching the mapping so repeat sessions skip the network. The candidate
 *  must be a normalised name match. */
private suspend fun PlaybackEngine.resolvePersonalisedArtistId(name: String): Long? {
    personalisedHomeStore.cachedArtistId(name)?.let { return it }
    val candidates = deezerClient.searchArtists(name, limit = 5)
    val target = normalizeArtist(name)
    // With no exact normalised match, nothing is cached, so the search repeats on the next load.
    val match = candidates.firstOrNull { normalizeArtist(it.name) == target } ?: return null
    personalisedHomeStore.saveArtistId(name, match.id)
    return match.id
}
