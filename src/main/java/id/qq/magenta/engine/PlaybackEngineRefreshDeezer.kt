/*
 * Refreshes the four Deezer-backed Home sections on the engine's scope. Each section keeps its
 * previous list when its fetch comes back empty. All four lists are then saved as one snapshot and
 * the loading flags are flipped, with deezerLoading guarding against overlapping runs.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.deezer.DeezerSnapshot
import id.qq.magenta.engine.deezer.chartAlbums
import id.qq.magenta.engine.deezer.chartArtists
import id.qq.magenta.engine.deezer.editorialSelection
import id.qq.magenta.engine.deezer.hitsPlaylists
import id.qq.magenta.engine.deezer.save
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Hero carousel data on Home, populated from Deezer's chart API.
 *
 * Fetches the sections in the background, persists a snapshot of the
 * current state, then marks loaded = true so Home stops showing a spinner.
 * Does nothing while a refresh is already running. */
internal fun PlaybackEngine.refreshDeezer() {
    if (deezerLoading) return
    // The flag is set synchronously, before the launch, so a second call made before the coroutine
    // starts already returns early.
    deezerLoading = true
    scope.launch {
        val client = deezerClient

        // 4 calls in parallel; each section is fetched independently.
        coroutineScope {
            // The enclosing coroutineScope suspends until all four children finish, so the save
            // below sees every section's result.
            launch {
                val fetched = client.chartAlbums(20)
                // Only the albums section drives deezerError. A non-empty fetch clears it, and an
                // empty fetch sets it only when no albums are held yet, so a failed refresh over
                // cached albums shows no error.
                if (fetched.isNotEmpty()) {
                    homeTopAlbums = fetched
                    deezerError = false
                } else if (homeTopAlbums.isEmpty()) {
                    deezerError = true
                }
            }
            launch {
                val fetched = client.chartArtists(10)
                if (fetched.isNotEmpty()) homeTopArtists = fetched
            }
            launch { client.editorialSelection(10).takeIf { it.isNotEmpty() }?.let { editorialSelection = it } }
            launch { client.hitsPlaylists().takeIf { it.isNotEmpty() }?.let { hitsPlaylists = it } }
        }

        // Persist whatever we have (sections whose fetch came back empty keep their previous values)
        try {
            // A failed save is swallowed and does not stop the flags below from being set.
            deezerSnapshotStore.save(
                DeezerSnapshot(
                    albums = homeTopAlbums,
                    artists = homeTopArtists,
                    editorial = editorialSelection,
                    hits = hitsPlaylists,
                ),
            )
        } catch (_: Exception) {}

        // Both flags are set even when every fetch came back empty, so Home still leaves its
        // spinner.
        deezerLoaded = true
        deezerLoading = false
    }
}
