/*
 * Flips artistId's membership in the followed id set, building a new set with plus or minus, then
 * persists it. Unlike toggleFollowDeezer, it never touches followedDeezerArtists, so toggling a
 * "dz:" key here leaves that artist's detail entry in place.
 */
package id.qq.magenta.ui.components;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FollowedArtistsStoreToggleFollowKt {
    public static final void toggleFollow(FollowedArtistsStore followedArtistsStore, String artistId) {
        Intrinsics.checkNotNullParameter(followedArtistsStore, "<this>");
        Intrinsics.checkNotNullParameter(artistId, "artistId");
        followedArtistsStore.setFollowedIds$main(followedArtistsStore.getFollowedIds().contains(artistId) ? SetsKt.minus(followedArtistsStore.getFollowedIds(), artistId) : SetsKt.plus(followedArtistsStore.getFollowedIds(), artistId));
        FollowedArtistsStorePersistKt.persist(followedArtistsStore);
    }
}
