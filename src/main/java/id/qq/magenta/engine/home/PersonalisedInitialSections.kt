/*
 * Turns ranked top artists into Home sections from cached data only, and compares section lists by
 * artist name and id sequences.
 */
package id.qq.magenta.engine.home

import id.qq.magenta.engine.PlaybackEngine
import id.qq.magenta.engine.deezer.toSong
import id.qq.magenta.engine.registerDeezerTracks

/**
 * Builds the personalised sections from whatever is already cached
 * (Track Radio + Related Artists) for the user's top artists. Any failure yields no sections.
 */
internal fun PlaybackEngine.initialPersonalisedSections(): List<PersonalisedSection> = try {
    // Artists lacking a cached id or cached section are dropped, so the result can be shorter than
    // the top-artist list, or empty.
    personalisedTopArtists(listeningHistoryStore.events).mapNotNull { name ->
        val artistId = personalisedHomeStore.cachedArtistId(name) ?: return@mapNotNull null
        val cached = personalisedHomeStore.cachedSection(artistId) ?: return@mapNotNull null
        // The top artist is excluded from its own related list.
        val related = cached.relatedArtists.filter { it.id != artistId }
        if (related.isEmpty() && cached.radioTracks.isEmpty()) return@mapNotNull null
        registerDeezerTracks(cached.radioTracks)
        PersonalisedSection(name, related, cached.radioTracks.map { it.toSong() })
    }
} catch (e: Exception) {
    // One exception anywhere discards every section, not just the failing artist.
    emptyList()
}

// Structural equality of two section lists by artist name and id sequences.
internal fun personalisedSectionsEqual(a: List<PersonalisedSection>, b: List<PersonalisedSection>): Boolean {
    // Sections are compared by position, so the same sections in another order count as unequal.
    if (a.size != b.size) return false
    return a.zip(b).all { (x, y) ->
        x.artistName == y.artistName &&
            x.relatedArtists.map { it.id } == y.relatedArtists.map { it.id } &&
            x.songs.map { it.id } == y.songs.map { it.id }
    }
}
