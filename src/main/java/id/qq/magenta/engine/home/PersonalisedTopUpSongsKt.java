/*
 * Builds the song row for the personalised home section. The radio list is returned as-is when it
 * is long enough; otherwise the row is topped up from genre tracks and the user's own tracks. The
 * top-up path keeps only positive, unique ids and stops at twenty, while the pass-through path
 * applies no filtering or cap.
 */
package id.qq.magenta.engine.home;

import id.qq.magenta.engine.deezer.DeezerTrack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalisedTopUpSongsKt {
    public static final int SONGS_TARGET = 20;
    public static final int SONGS_TOP_UP_THRESHOLD = 10;

    /**
     * Returns [radio] unchanged when it holds at least
     * [SONGS_TOP_UP_THRESHOLD] tracks; otherwise builds up to
     * [SONGS_TARGET] tracks with unique positive ids from [genreTracks],
     * then [ownTracks], then [radio].
     */
    public static final List<DeezerTrack> topUpSongs(List<DeezerTrack> radio, List<DeezerTrack> ownTracks, List<DeezerTrack> genreTracks) {
        Intrinsics.checkNotNullParameter(radio, "radio");
        Intrinsics.checkNotNullParameter(ownTracks, "ownTracks");
        Intrinsics.checkNotNullParameter(genreTracks, "genreTracks");
        if (radio.size() >= SONGS_TOP_UP_THRESHOLD) {
            return radio;
        }
        ArrayList arrayList = new ArrayList();
        HashSet hashSet = new HashSet();
        // The sources are chained in the order genre, own, radio, so radio tracks fill only what
        // is left. For example, six radio, five own and twelve unique genre tracks give all twelve
        // genre tracks, then the five own tracks, then three radio tracks, for twenty in total.
        Iterator<DeezerTrack> it = CollectionsKt.plus((Iterable) genreTracks, (Collection) CollectionsKt.plus((Iterable) ownTracks, (Collection) radio)).iterator();
        while (it.hasNext()) {
            DeezerTrack next = it.next();
            if (arrayList.size() >= SONGS_TARGET) {
                break;
            }
            // Ids of 0 or below are skipped. A track whose id already appeared in an earlier
            // source is dropped, so the earlier copy is kept.
            if (next.getId() > 0 && hashSet.add(Long.valueOf(next.getId()))) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }
}
