/*
 * Turns chart rows into songs for the engine, and then into chart entries that pair each song with
 * its rank movement and direction.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.ChartEntry;
import id.qq.magenta.data.Song;
import id.qq.magenta.engine.yt.KworbSong;
import id.qq.magenta.engine.yt.KworbSongToSongKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineApplyKworbChartsKt {
    public static final void applyKworbCharts(PlaybackEngine engine, List<KworbSong> songs) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(songs, "songs");
        // First pass: the song list is stored before the entries are built.
        ArrayList<Song> chartSongs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
        for (KworbSong k : songs) {
            chartSongs.add(KworbSongToSongKt.toSong(k));
        }
        engine.setChartSongs$main(chartSongs);
        ArrayList<ChartEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(songs, 10));
        int index = 0;
        // Second pass walks the same list in the same order, so index always points at the song
        // converted from k.
        for (KworbSong k : songs) {
            Song song = chartSongs.get(index);
            Integer movement = k.getMovement();
            Integer shownMovement = null;
            // A zero movement becomes null, so only real changes carry a value. For example, a
            // movement of 0 is stored as null and 3 stays 3.
            if (movement.intValue() != 0) {
                shownMovement = movement;
            }
            // Direction comes from comparing the movement with 0: positive for a rise, negative
            // for a fall, and zero when unchanged.
            int direction = Intrinsics.compare(k.getMovement(), 0);
            entries.add(new ChartEntry(song, shownMovement, direction));
            index++;
        }
        engine.setChartEntries$main(entries);
    }
}
