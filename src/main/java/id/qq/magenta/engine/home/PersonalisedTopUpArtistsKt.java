/*
 * Builds the artist row for the personalised home section from related artists, topping it up with
 * genre artists when too few related ones remain. The discovered artist id is always dropped
 * first. If ten or more related artists are left, they are returned untouched. Otherwise a fresh
 * list is built, in which non-positive and repeated ids are also removed.
 */
package id.qq.magenta.engine.home;

import id.qq.magenta.engine.deezer.DeezerArtist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PersonalisedTopUpArtistsKt {
    public static final int ARTISTS_TARGET = 10;

    /**
     * Drops [excludeDiscoveredArtistId] from [related]; if fewer than
     * [ARTISTS_TARGET] remain, builds up to that many artists with
     * unique positive ids from [genreArtists] followed by the remaining
     * related artists.
     */
    public static final List<DeezerArtist> topUpArtists(List<DeezerArtist> related, List<DeezerArtist> genreArtists, long excludeDiscoveredArtistId) {
        Intrinsics.checkNotNullParameter(related, "related");
        Intrinsics.checkNotNullParameter(genreArtists, "genreArtists");
        ArrayList arrayList = new ArrayList();
        Iterator<DeezerArtist> it = related.iterator();
        while (it.hasNext()) {
            DeezerArtist next = it.next();
            if (next.getId() != excludeDiscoveredArtistId) {
                arrayList.add(next);
            }
        }
        // The early return skips deduplication and the positive-id filter, so a long related list
        // keeps any duplicates exactly as given.
        if (arrayList.size() >= ARTISTS_TARGET) {
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList();
        HashSet hashSet = new HashSet();
        // Genre artists come first, then the filtered related ones. For example, three related
        // artists A1..A3 and eight unique genre artists G1..G8 give G1..G8, A1, A2, which is ten,
        // and A3 is left out.
        Iterator<DeezerArtist> it2 = CollectionsKt.plus((Iterable) genreArtists, (Collection) arrayList).iterator();
        while (it2.hasNext()) {
            DeezerArtist next2 = it2.next();
            if (arrayList2.size() >= ARTISTS_TARGET) {
                break;
            }
            // The exclusion is repeated here because genre artists were never filtered.
            // HashSet.add returns false for an id already taken, so the first occurrence wins.
            if (next2.getId() > 0 && next2.getId() != excludeDiscoveredArtistId && hashSet.add(Long.valueOf(next2.getId()))) {
                arrayList2.add(next2);
            }
        }
        return arrayList2;
    }
}
