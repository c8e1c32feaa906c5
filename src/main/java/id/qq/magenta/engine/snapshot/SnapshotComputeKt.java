/*
 * Builds a listening summary for one period from raw listen events: it drops events that started
 * before the period's cutoff, totals listened seconds over what remains, keeps only the events
 * that count as plays, then groups those plays three ways, by song id, by trimmed artist name and
 * by trimmed album name. Each grouping becomes rows holding a play count and summed seconds,
 * ordered by plays and then by seconds. Songs and artists keep the top five rows, albums keep only
 * the leader, and everything is packed into one SnapshotData along with the period.
 */
package id.qq.magenta.engine.snapshot;

import kotlin.collections.CollectionsKt;

import id.qq.magenta.ui.components.ListenEvent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SnapshotComputeKt {
    /**
     * The current time is passed in, so the same events and time always give the same result; the
     * caller's events list is never modified, since filtering builds a new list.
     */
    public static final SnapshotData computeSnapshot(List<ListenEvent> events, SnapshotPeriod period, long currentTimeMillis) {
        Intrinsics.checkNotNullParameter(events, "events");
        Intrinsics.checkNotNullParameter(period, "period");
        Integer days = period.getDays();
        Long cutoffMs;
        if (days != null) {
            // The long multiplier keeps the product from wrapping in int: SEVEN_DAYS gives 7 ×
            // 86,400,000 = 604,800,000 ms before now.
            cutoffMs = currentTimeMillis - (days.intValue() * 86400000L);
        } else {
            cutoffMs = null;
        }
        // A null cutoff, as for ALL_TIME, skips filtering and keeps every event.
        if (cutoffMs != null) {
            List<ListenEvent> collection = new ArrayList<>();
            for (ListenEvent event : events) {
                // The bound is inclusive, so an event that started exactly at the cutoff is kept.
                if (event.getStartedAtMs() >= cutoffMs.longValue()) {
                    collection.add(event);
                }
            }
            events = collection;
        }
        List<ListenEvent> filtered = events;

        // Sums every event in the period, including short listens that are not counted as plays
        // below, so this total can exceed the seconds in the song rows.
        int totalSeconds = 0;
        for (ListenEvent it : filtered) {
            totalSeconds += it.getListenedSeconds();
        }

        // A listen counts as a play after 30 seconds or when the song was finished
        List<ListenEvent> list = new ArrayList<>();
        for (ListenEvent listenEvent : filtered) {
            // For example, 29 seconds without finishing is dropped, while 10 seconds with finished
            // set is kept.
            if (listenEvent.getListenedSeconds() >= 30 || listenEvent.getFinished()) {
                list.add(listenEvent);
            }
        }
        List<ListenEvent> plays = list;

        // LinkedHashMap keeps groups in order of first appearance, and because sortedWith is
        // stable, that order decides the final order of rows tied on both plays and seconds. Song
        // ids are used untrimmed.
        Map<String, List<ListenEvent>> playsBySong = new LinkedHashMap<>();
        for (ListenEvent play : plays) {
            String key = play.getSongId();
            List<ListenEvent> value = playsBySong.get(key);
            if (value == null) {
                value = new ArrayList<>();
                playsBySong.put(key, value);
            }
            value.add(play);
        }
        List<SnapshotTopSong> songRows = new ArrayList<>(playsBySong.size());
        for (Map.Entry<String, List<ListenEvent>> entry : playsBySong.entrySet()) {
            String songId = entry.getKey();
            List<ListenEvent> eventList = entry.getValue();
            // Title, artist and cover come from the first play of this song in input order; later
            // plays of the same id with different metadata do not change the row.
            ListenEvent firstPlay = CollectionsKt.first(eventList);
            String title = firstPlay.getTitle();
            String artist = firstPlay.getArtist();
            int playCount = eventList.size();
            int seconds = 0;
            for (ListenEvent pe : eventList) {
                seconds += pe.getListenedSeconds();
            }
            songRows.add(new SnapshotTopSong(songId, title, artist, playCount, seconds, firstPlay.getCoverUrl()));
        }
        Comparator<SnapshotTopSong> byPlays = new Comparator<SnapshotTopSong>() {
            @Override
            public final int compare(SnapshotTopSong left, SnapshotTopSong right) {
                return ComparisonsKt.compareValues(right.getPlays(), left.getPlays());
            }
        };
        // Orders by plays, then by total seconds, with right passed before left so larger values
        // come first: rows with 4 plays/600 s and 4 plays/900 s put the 900 s row ahead.
        Comparator<SnapshotTopSong> byTotalSeconds = new Comparator<SnapshotTopSong>() {
            @Override
            public final int compare(SnapshotTopSong left, SnapshotTopSong right) {
                int compare = byPlays.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                return ComparisonsKt.compareValues(Integer.valueOf(right.getTotalSeconds()), Integer.valueOf(left.getTotalSeconds()));
            }
        };
        // At most five rows, and fewer when fewer distinct songs were played.
        List<SnapshotTopSong> topSongs = CollectionsKt.take(CollectionsKt.sortedWith(songRows, byTotalSeconds), 5);

        Map<String, List<ListenEvent>> eventsByArtist = new LinkedHashMap<>();
        for (ListenEvent play : plays) {
            // Names are trimmed before grouping, so "Foo" with and without surrounding spaces
            // counts as one artist.
            String key = StringsKt.trim(play.getArtist()).toString();
            List<ListenEvent> value = eventsByArtist.get(key);
            if (value == null) {
                value = new ArrayList<>();
                eventsByArtist.put(key, value);
            }
            value.add(play);
        }

        Map<String, List<ListenEvent>> named = new LinkedHashMap<>();
        for (Map.Entry<String, List<ListenEvent>> entry : eventsByArtist.entrySet()) {
            // Blank artist names trim to an empty key and are dropped here, so those plays count
            // toward no artist row but still count toward songs and the play total.
            if (entry.getKey().length() > 0) {
                named.put(entry.getKey(), entry.getValue());
            }
        }

        List<SnapshotTopArtist> artists = new ArrayList<>(named.size());
        for (Map.Entry<String, List<ListenEvent>> entry : named.entrySet()) {
            String name = entry.getKey();
            List<ListenEvent> eventList = entry.getValue();
            int playCount = eventList.size();
            int seconds = 0;
            for (ListenEvent pe : eventList) {
                seconds += pe.getListenedSeconds();
            }
            artists.add(new SnapshotTopArtist(name, playCount, seconds));
        }
        Comparator<SnapshotTopArtist> byPlays2 = new Comparator<SnapshotTopArtist>() {
            @Override
            public final int compare(SnapshotTopArtist left, SnapshotTopArtist right) {
                return ComparisonsKt.compareValues(right.getPlays(), left.getPlays());
            }
        };
        Comparator<SnapshotTopArtist> byTotalSeconds2 = new Comparator<SnapshotTopArtist>() {
            @Override
            public final int compare(SnapshotTopArtist left, SnapshotTopArtist right) {
                int compare = byPlays2.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                return ComparisonsKt.compareValues(Integer.valueOf(right.getTotalSeconds()), Integer.valueOf(left.getTotalSeconds()));
            }
        };
        List<SnapshotTopArtist> topArtists = CollectionsKt.take(CollectionsKt.sortedWith(artists, byTotalSeconds2), 5);

        List<ListenEvent> albums = new ArrayList<>();
        for (ListenEvent play : plays) {
            // Blank albums are removed before grouping, so no album row ever has an empty name.
            if (!StringsKt.isBlank(play.getAlbum())) {
                albums.add(play);
            }
        }

        Map<String, List<ListenEvent>> eventsByAlbum = new LinkedHashMap<>();
        for (ListenEvent albumEvent : albums) {
            String key = StringsKt.trim(albumEvent.getAlbum()).toString();
            List<ListenEvent> value = eventsByAlbum.get(key);
            if (value == null) {
                value = new ArrayList<>();
                eventsByAlbum.put(key, value);
            }
            value.add(albumEvent);
        }

        List<SnapshotTopAlbum> albumRows = new ArrayList<>(eventsByAlbum.size());
        for (Map.Entry<String, List<ListenEvent>> entry : eventsByAlbum.entrySet()) {
            String album = entry.getKey();
            List<ListenEvent> eventList = entry.getValue();
            // The album's artist is taken untrimmed from its first play, so plays of one album
            // name by different artists merge under the first play's artist.
            String artist = CollectionsKt.first(eventList).getArtist();
            int playCount = eventList.size();
            int seconds = 0;
            for (ListenEvent pe : eventList) {
                seconds += pe.getListenedSeconds();
            }
            albumRows.add(new SnapshotTopAlbum(album, artist, playCount, seconds));
        }
        Comparator<SnapshotTopAlbum> byPlays3 = new Comparator<SnapshotTopAlbum>() {
            @Override
            public final int compare(SnapshotTopAlbum left, SnapshotTopAlbum right) {
                return ComparisonsKt.compareValues(right.getPlays(), left.getPlays());
            }
        };
        Comparator<SnapshotTopAlbum> byTotalSeconds3 = new Comparator<SnapshotTopAlbum>() {
            @Override
            public final int compare(SnapshotTopAlbum left, SnapshotTopAlbum right) {
                int compare = byPlays3.compare(left, right);
                if (compare != 0) {
                    return compare;
                }
                return ComparisonsKt.compareValues(Integer.valueOf(right.getTotalSeconds()), Integer.valueOf(left.getTotalSeconds()));
            }
        };
        // Only the leading album is kept; this is null when no play had an album.
        SnapshotTopAlbum topAlbum = CollectionsKt.firstOrNull(CollectionsKt.sortedWith(albumRows, byTotalSeconds3));

        // The last flag is true when any event fell in the period, even if none of them qualified
        // as a play.
        return new SnapshotData(period, topSongs, topArtists, topAlbum, totalSeconds, plays.size(), !filtered.isEmpty());
    }
}
