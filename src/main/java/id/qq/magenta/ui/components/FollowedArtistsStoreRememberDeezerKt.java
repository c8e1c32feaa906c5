/*
 * Adds an artist's details to followedDeezerArtists only when the artist's "dz:" key is already in
 * followedIds and no entry with the same id exists yet. Only the dz-artist list is persisted;
 * followedIds is never changed here. An artist that is not followed is ignored.
 */
package id.qq.magenta.ui.components;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FollowedArtistsStoreRememberDeezerKt {
    public static final void rememberDeezerArtist(FollowedArtistsStore followedArtistsStore, FollowedDeezerArtist artist) {
        Intrinsics.checkNotNullParameter(followedArtistsStore, "<this>");
        Intrinsics.checkNotNullParameter(artist, "artist");
        if (followedArtistsStore.getFollowedIds().contains("dz:" + artist.getId())) {
            Iterable followedDeezerArtists = followedArtistsStore.getFollowedDeezerArtists();
            // The isEmpty check only skips the scan for an empty collection; the outcome matches a
            // full scan that finds nothing.
            if (!(followedDeezerArtists instanceof Collection) || !((Collection) followedDeezerArtists).isEmpty()) {
                Iterator it = followedDeezerArtists.iterator();
                while (it.hasNext()) {
                    // A matching id means the details are already stored, so the function returns
                    // without writing or persisting anything.
                    if (((FollowedDeezerArtist) it.next()).getId() == artist.getId()) {
                        return;
                    }
                }
            }
            // The new entry is appended, so entries stay in the order they were first remembered.
            followedArtistsStore.setFollowedDeezerArtists$main(CollectionsKt.plus(followedArtistsStore.getFollowedDeezerArtists(), artist));
            FollowedArtistsStorePersistDeezerKt.persistDeezerArtists(followedArtistsStore);
        }
    }
}
