/*
 * Copies cached chart data from the engine's chart store into engine state at startup or on
 * refresh. It reads six sections in turn: the main chart, the featured song, top tracks, weekly
 * artists, all-time artists and releases. Each section is independent. A section whose load
 * returns null leaves the engine's current value for that section unchanged, so one missing cache
 * entry does not clear the others.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;
import id.qq.magenta.engine.yt.ChartsData;
import id.qq.magenta.engine.yt.ChartsStore;
import id.qq.magenta.engine.yt.ChartsStoreCompanionAllTimeKeyKt;
import id.qq.magenta.engine.yt.ChartsStoreCompanionChartsKeyKt;
import id.qq.magenta.engine.yt.ChartsStoreCompanionWeeklyKeyKt;
import id.qq.magenta.engine.yt.ChartsStoreLoadKt;
import id.qq.magenta.engine.yt.ChartsStoreLoadKworbNamesKt;
import id.qq.magenta.engine.yt.ChartsStoreLoadKworbSongsKt;
import id.qq.magenta.engine.yt.KworbSong;
import id.qq.magenta.engine.yt.KworbSongToSongKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineApplyChartSnapshotsKt {
    public static final void applyChartSnapshots(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        ChartsStore chartsStore = engine.getChartsStore$main();
        ChartsStore.Companion companion = ChartsStore.Companion;
        // The main chart key combines the fixed source "youtube_music" with the current language
        // filter. Changing that setting therefore looks up a different cache entry.
        List<KworbSong> chartSongs = ChartsStoreLoadKworbSongsKt.loadKworbSongs(chartsStore, ChartsStoreCompanionChartsKeyKt.chartsKey(companion, "youtube_music", PlaybackEngineChartSelectorKt.chartSelector(engine)));
        if (chartSongs != null) {
            PlaybackEngineApplyKworbChartsKt.applyKworbCharts(engine, chartSongs);
        }
        List<KworbSong> featured = ChartsStoreLoadKworbSongsKt.loadKworbSongs(engine.getChartsStore$main(), "kworb_featured");
        if (featured != null) {
            // Only the first featured entry is used. An empty list keeps the previous featured
            // song.
            KworbSong first = CollectionsKt.firstOrNull(featured);
            if (first != null) {
                engine.setFeaturedSong$main(KworbSongToSongKt.toSong(first));
            }
        }
        List<KworbSong> topTracks = ChartsStoreLoadKworbSongsKt.loadKworbSongs(engine.getChartsStore$main(), "kworb_toptracks");
        if (topTracks != null) {
            // The capacity is the list's size, because topTracks is a collection. The fallback of
            // 10 applies only to non-collection iterables.
            ArrayList<Song> topSongs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(topTracks, 10));
            for (KworbSong song : topTracks) {
                topSongs.add(KworbSongToSongKt.toSong(song));
            }
            // The whole list is replaced in one assignment rather than added to item by item.
            engine.setTopTrackSongs$main(topSongs);
        }
        // Weekly artists are keyed by chart country, unlike the main chart, which is keyed by
        // language filter.
        String chartCountry = engine.getSettingsStore$main().getChartCountry();
        // Throws if the settings store returns a null country, rather than building a key from
        // null.
        Intrinsics.checkNotNullExpressionValue(chartCountry, "<get-chartCountry>(...)");
        List<String> weekly = ChartsStoreLoadKworbNamesKt.loadKworbNames(chartsStore, ChartsStoreCompanionWeeklyKeyKt.weeklyKey(companion, chartCountry));
        if (weekly != null) {
            engine.setWeeklyArtists$main(weekly);
        }
        // All-time artists use a fixed source key, so they do not depend on country or language
        // settings.
        List<String> allTime = ChartsStoreLoadKworbNamesKt.loadKworbNames(engine.getChartsStore$main(), ChartsStoreCompanionAllTimeKeyKt.allTimeKey(companion, "youtube_music"));
        if (allTime != null) {
            engine.setAllTimeArtists$main(allTime);
        }
        ChartsData data = ChartsStoreLoadKt.load(engine.getChartsStore$main());
        if (data != null) {
            // Only the releases are taken from the general chart data here.
            engine.setChartReleases$main(data.getReleases());
        }
    }
}
