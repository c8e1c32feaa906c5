/*
 * Tests whether artistId is in the followed id set. Ids for dz artists are stored with the "dz:"
 * prefix, so the prefixed form must be passed for those.
 */
package id.qq.magenta.ui.components;

import kotlin.text.RegexKt;

public final class FollowedArtistsStoreIsFollowedKt {
    public static final boolean isFollowed(FollowedArtistsStore followedArtistsStore, String artistId) {
        RegexKt.checkNotNullParameter(followedArtistsStore, "<this>");
        RegexKt.checkNotNullParameter(artistId, "artistId");
        return followedArtistsStore.getFollowedIds().contains(artistId);
    }
}
