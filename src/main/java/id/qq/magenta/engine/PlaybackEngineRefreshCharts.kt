/*
 * Refreshes every chart section of the engine in one pass. A loading flag keeps runs from
 * overlapping, and seven fetches run at once in the engine scope and are awaited together. If the
 * chart selection changed in the meantime, the results are dropped and the refresh starts again.
 * Otherwise each section either takes its new data, saves it to the charts store and clears its
 * error flag, or keeps what it already shows and raises its error flag only when nothing is shown.
 */
package id.qq.magenta.engine

import id.qq.magenta.engine.yt.ChartsData
import id.qq.magenta.engine.yt.ChartsStore
import id.qq.magenta.engine.yt.allTimeKey
import id.qq.magenta.engine.yt.chartsKey
import id.qq.magenta.engine.yt.fetchAllTimeArtists
import id.qq.magenta.engine.yt.fetchAppleWorldwide
import id.qq.magenta.engine.yt.fetchExplore
import id.qq.magenta.engine.yt.fetchReleases
import id.qq.magenta.engine.yt.fetchWeeklyArtists
import id.qq.magenta.engine.yt.fetchYtDaily
import id.qq.magenta.engine.yt.save
import id.qq.magenta.engine.yt.saveKworbNames
import id.qq.magenta.engine.yt.saveKworbSongs
import id.qq.magenta.engine.yt.toSong
import id.qq.magenta.engine.yt.weeklyKey
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

fun PlaybackEngine.refreshCharts() {
    val engine = this
    // A call made while a refresh is running returns at once and fetches nothing.
    if (engine.chartsLoading) return
    engine.chartsLoading = true
    // The key is captured before launching so the results can be checked against the selection
    // that was current when they were requested.
    val refreshKey = engine.chartSelectionKey()
    engine.scope.launch {
        val country = engine.settingsStore.chartCountry
        val filter = engine.settingsStore.chartLangFilter
        val period = engine.chartSelector()
        val featureDaily = async { engine.kworbClient.fetchYtDaily("all") }
        // With the filter "all" no second request is made, the result is null and the featured
        // list doubles as the daily chart.
        val dailySlice = async { if (filter == "all") null else engine.kworbClient.fetchYtDaily(filter) }
        val topTracks = async { engine.kworbClient.fetchAppleWorldwide() }
        val weeklyArtists = async { engine.kworbClient.fetchWeeklyArtists(country) }
        val source = "youtube_music"
        val allTimeArtists = async { engine.kworbClient.fetchAllTimeArtists(source) }
        val releases = async { engine.chartsClient.fetchReleases() }
        val explore = async {
            // Only this fetch turns an exception into null, which later counts as a failed
            // section.
            try {
                engine.chartsClient.fetchExplore(emptySet())
            } catch (e: Exception) {
                null
            }
        }

        val featureList = featureDaily.await()
        val dailyList = dailySlice.await() ?: featureList
        val appleSongs = topTracks.await()
        val weeklyNames = weeklyArtists.await()
        val allTimeNames = allTimeArtists.await()
        val releaseAlbums = releases.await()
        val exploreData = explore.await()

        // The chart selection changed while loading; start over with the new one
        if (engine.chartSelectionKey() != refreshKey) {
            // The flag must be cleared before the recursive call, or the re-entry guard would
            // return at once and nothing would reload.
            engine.chartsLoading = false
            engine.refreshCharts()
            return@launch
        }

        if (featureList.isNotEmpty()) {
            // Only the first entry becomes the featured song, and only that one entry is saved.
            engine.featuredSong = featureList.first().toSong()
            engine.chartsStore.saveKworbSongs("kworb_featured", featureList.take(1))
            engine.featuredError = false
        } else if (engine.featuredSong == null) engine.featuredError = true

        if (dailyList.isNotEmpty()) {
            engine.applyKworbCharts(dailyList)
            // The daily chart is stored under a key built from the source and the selected period.
            engine.chartsStore.saveKworbSongs(ChartsStore.chartsKey(source, period), dailyList)
            engine.chartsError = false
        } else if (engine.chartSongs.isEmpty()) engine.chartsError = true

        if (appleSongs.isNotEmpty()) {
            engine.topTrackSongs = appleSongs.map { it.toSong() }
            engine.chartsStore.saveKworbSongs("kworb_toptracks", appleSongs)
            engine.topTracksError = false
        } else if (engine.topTrackSongs.isEmpty()) engine.topTracksError = true

        if (weeklyNames.isNotEmpty()) {
            engine.weeklyArtists = weeklyNames
            engine.chartsStore.saveKworbNames(ChartsStore.weeklyKey(country), weeklyNames)
            engine.weeklyArtistsError = false
        } else if (engine.weeklyArtists.isEmpty()) engine.weeklyArtistsError = true

        if (allTimeNames.isNotEmpty()) {
            engine.allTimeArtists = allTimeNames
            engine.chartsStore.saveKworbNames(ChartsStore.allTimeKey(source), allTimeNames)
            engine.allTimeArtistsError = false
        } else if (engine.allTimeArtists.isEmpty()) engine.allTimeArtistsError = true

        if (releaseAlbums.isNotEmpty()) {
            engine.chartReleases = releaseAlbums
            engine.chartsStore.save(
                ChartsData(emptyList(), emptyList(), releaseAlbums, System.currentTimeMillis()))
            engine.releasesError = false
        } else if (engine.chartReleases.isEmpty()) engine.releasesError = true

        if (exploreData != null) {
            // Explore moods are kept in memory only and are not written to the charts store.
            engine.exploreMoods = exploreData.moods
            engine.exploreError = false
        } else if (engine.exploreMoods.isEmpty()) engine.exploreError = true

        engine.chartsLoading = false
    }
}
