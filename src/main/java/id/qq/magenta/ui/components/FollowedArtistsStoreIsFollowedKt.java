/*
 * Tests whether artistId is in the followed id set. Ids for dz artists are stored with the "dz:"
 * prefix, so the prefixed form must be passed for those.
 */
package id.qq.magenta.ui.components;

import kotlin.jvm.internal.Intrinsics;

public final class FollowedArtistsStoreIsFollowedKt {
    public static final boolean isFollowed(FollowedArtistsStore followedArtistsStore, String artistId) {
        Intrinsics.checkNotNullParameter(followedArtistsStore, "<this>");
        Intrinsics.checkNotNullParameter(artistId, "artistId");
        return followedArtistsStore.getFollowedIds().contains(artistId);
    }
}
