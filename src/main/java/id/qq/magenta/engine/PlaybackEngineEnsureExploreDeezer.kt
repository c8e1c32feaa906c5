/*
 * Preloads Deezer explore data for the engine: radio genres, genres, editorial selections,
 * per-country charts and per-genre top tracks, all fetched concurrently on the engine's scope. The
 * exploreDeezerLoaded and exploreDeezerLoading flags make repeated calls no-ops until the refresh
 * entry point clears the loaded flag. Each fetch writes its own engine field as soon as it
 * succeeds, and tracks from charts are passed to registerDeezerTracks.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.deezer.DeezerAlbum
import id.qq.magenta.engine.deezer.DeezerClient
import id.qq.magenta.engine.deezer.countryTracks
import id.qq.magenta.engine.deezer.genreTopTracks
import id.qq.magenta.engine.deezer.genres
import id.qq.magenta.engine.deezer.parseDeezerAlbum
import id.qq.magenta.engine.deezer.radioGenres
import id.qq.magenta.engine.deezer.toSong
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * 預載 Deezer 探索資料（電台、流派、編輯精選、國家排行、曲風 Top 10），各項併發抓取。
 * 流派另存 deezerGenresStore。已載入或載入中則不重複。
 */
fun PlaybackEngine.ensureExploreDeezer() {
        if (exploreDeezerLoaded || exploreDeezerLoading) return
        // Set before launching, so a call arriving while the fetch runs returns at the guard
        // above.
        exploreDeezerLoading = true
        scope.launch {
            val client = deezerClient
            // coroutineScope waits for every child launch, so the flags below change only after
            // all fetches finish.
            kotlinx.coroutines.coroutineScope {
                launch {
                    val list = client.radioGenres()
                    // An empty result keeps whatever list was there before.
                    if (list.isNotEmpty()) deezerRadios = list
                }
                launch {
                    val genres = client.genres()
                    if (genres.isNotEmpty()) {
                        deezerGenresStore.save(genres)
                        // While the search tab is active, genres go to pendingGenres instead of
                        // replacing deezerGenres directly.
                        if (searchTabActive) pendingGenres = genres else deezerGenres = genres
                    }
                }
                launch {
                    val playlists = fetchEditorialPlaylists()
                    if (playlists.isNotEmpty()) editorialPlaylists = playlists
                }
                // 國家排行：每國一個併發，各自完成就補入。
                DeezerClient.COUNTRY_CHARTS.forEach { c ->
                    launch {
                        val list = client.countryTracks(c, limit = 50)
                        if (list.isNotEmpty()) {
                            // Builds a new map with plus, so an existing entry for the same
                            // country code is replaced.
                            countryTracks = countryTracks + (c.code to list.map { it.toSong() })
                            registerDeezerTracks(list)
                        }
                    }
                }
                // 曲風 Top 10：每曲風一個併發，各自完成就補入。
                DeezerClient.GENRES.forEach { g ->
                    launch {
                        val list = client.genreTopTracks(g.id, limit = 10)
                        if (list.isNotEmpty()) {
                            genreTopTracks = genreTopTracks + (g.id to list.map { it.toSong() })
                            registerDeezerTracks(list)
                        }
                    }
                }
            }
            // A part that came back empty sets the error flag, so its section offers a retry.
            if (deezerRadios.isEmpty() || editorialPlaylists.isEmpty() ||
                countryTracks.size < DeezerClient.COUNTRY_CHARTS.size || genreTopTracks.size < DeezerClient.GENRES.size) deezerError = true
            exploreDeezerLoaded = true
            exploreDeezerLoading = false
        }
}

/**
 * @return name→專輯；沒抓到回空。
 */
internal suspend fun PlaybackEngine.fetchEditorialPlaylists(): Map<String, List<DeezerAlbum>> {
    // A missing response or missing data array yields an empty map.
    val json = deezerClient.getJson("/editorial?limit=4") ?: return emptyMap()
    val arr = json.optJSONArray("data") ?: return emptyMap()
    val refs = buildList {
        for (i in 0 until arr.length()) {
            val o = arr.optJSONObject(i) ?: continue
            // Entries with an empty name are skipped, and an absent id reads as 0 through optLong.
            val name = o.optString("name").takeIf { it.isNotEmpty() } ?: continue
            add(o.optLong("id") to name)
        }
    }
    // Selections are fetched concurrently. awaitAll keeps the order of refs, and null results
    // (failed or empty) are dropped. With duplicate names, the later entry wins in toMap.
    return kotlinx.coroutines.coroutineScope {
        refs.map { (id, name) ->
            async {
                val selectionJson = deezerClient.getJson("/editorial/$id/selection?limit=10")
                val data = selectionJson?.optJSONArray("data") ?: return@async null
                val albums = buildList { for (i in 0 until data.length()) parseDeezerAlbum(data.optJSONObject(i))?.let { add(it) } }
                if (albums.isEmpty()) null else name to albums
            }
        }.awaitAll().filterNotNull().toMap()
    }
}

/** 重整：置未載入並重跑 [ensureExploreDeezer]。 */
fun PlaybackEngine.refreshExploreDeezer() {
        // If a load is still in progress, ensureExploreDeezer returns at its guard and no new
        // fetch starts.
        exploreDeezerLoaded = false
        ensureExploreDeezer()
}
