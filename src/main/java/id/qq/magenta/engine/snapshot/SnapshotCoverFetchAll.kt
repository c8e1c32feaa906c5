/*
 * Resolves one image URL per top song and downloads each one in turn through the cached fetcher.
 * The result has the same length and order as the input, so index i is song i's cover.
 */
package id.qq.magenta.engine.snapshot

import android.graphics.Bitmap

/**
 * Fetch all top-song covers up front, in song order. Results are positionally
 * aligned: null entries for cover slots that either had no URL or didn't
 * resolve.
 *
 * If [preferLookup] is true, [fetchCoverForSong] is called for every song and
 * its result is preferred over [SnapshotTopSong.coverUrl] (falling back to
 * [SnapshotTopSong.coverUrl] if the lookup returns nothing). Otherwise the
 * lookup is only used when [SnapshotTopSong.coverUrl] is blank.
 */
fun fetchSnapshotCovers(
    songs: List<SnapshotTopSong>,
    fetchCoverForSong: ((songId: String) -> String?)? = null,
    preferLookup: Boolean = false,
): List<Bitmap?> =
    songs.map { song ->
        val url = when {
            preferLookup && fetchCoverForSong != null ->
                // preferLookup: try the lookup first, fall back to the
                // snapshot's recorded URL only if the lookup came up empty.
                fetchCoverForSong.invoke(song.songId)?.takeIf { it.isNotBlank() } ?: song.coverUrl
            // Without preferLookup, the recorded URL wins, and the lookup is asked only when that
            // URL is blank. A null lookup result becomes an empty string.
            song.coverUrl.isNotBlank() -> song.coverUrl
            fetchCoverForSong != null -> fetchCoverForSong.invoke(song.songId).orEmpty()
            else -> ""
        }
        // A blank URL returns null here without any network call, which keeps the slot aligned.
        fetchSnapshotCoverBitmap(url)
    }
