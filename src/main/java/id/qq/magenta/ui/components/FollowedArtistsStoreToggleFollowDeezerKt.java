package id.qq.magenta.ui.components;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FollowedArtistsStoreToggleFollowDeezerKt {
    /**
     * Keeps followedIds and followedDeezerArtists in step for one dz artist, using the key "dz:"
     * plus its id. If the key is present, it is removed from the set and every detail entry with
     * that id is dropped. Otherwise the key is added, and any existing entries with that id are
     * replaced by the passed artist, placed at the end. For example, for id 42 not yet followed,
     * the set gains "dz:42" and the list gains the artist; calling again removes both.
     */
    public static final void toggleFollowDeezer(FollowedArtistsStore followedArtistsStore, FollowedDeezerArtist artist) {
        Intrinsics.checkNotNullParameter(followedArtistsStore, "<this>");
        Intrinsics.checkNotNullParameter(artist, "artist");
        String key = "dz:" + artist.getId();
        if (followedArtistsStore.getFollowedIds().contains(key)) {
            followedArtistsStore.setFollowedIds$main(SetsKt.minus(followedArtistsStore.getFollowedIds(), key));
            Iterable followedDeezerArtists = followedArtistsStore.getFollowedDeezerArtists();
            ArrayList others = new ArrayList();
            Iterator it = followedDeezerArtists.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                if (((FollowedDeezerArtist) next).getId() != artist.getId()) {
                    others.add(next);
                }
            }
            followedArtistsStore.setFollowedDeezerArtists$main(others);
        } else {
            followedArtistsStore.setFollowedIds$main(SetsKt.plus(followedArtistsStore.getFollowedIds(), key));
            Iterable followedDeezerArtists = followedArtistsStore.getFollowedDeezerArtists();
            ArrayList others = new ArrayList();
            Iterator it = followedDeezerArtists.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Filtering before appending keeps at most one detail entry per id, even if the
                // list already held a stale one.
                if (((FollowedDeezerArtist) next).getId() != artist.getId()) {
                    others.add(next);
                }
            }
            followedArtistsStore.setFollowedDeezerArtists$main(CollectionsKt.plus(others, artist));
        }
        // Both collections are persisted on every call, the id set first, then the dz-artist list.
        FollowedArtistsStorePersistKt.persist(followedArtistsStore);
        FollowedArtistsStorePersistDeezerKt.persistDeezerArtists(followedArtistsStore);
    }
}
