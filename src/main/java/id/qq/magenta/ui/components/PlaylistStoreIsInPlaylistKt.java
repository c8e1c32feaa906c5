/*
 * Checks whether a song id is in a playlist's list within the store's song map; a playlist with no
 * entry in the map counts as empty and gives false.
 */
package id.qq.magenta.ui.components;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistStoreIsInPlaylistKt {
    public static final boolean isInPlaylist(PlaylistStore playlistStore, String playlistId, String songId) {
        Intrinsics.checkNotNullParameter(playlistStore, "<this>");
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");
        Intrinsics.checkNotNullParameter(songId, "songId");
        List list = (List) playlistStore.getPlaylistSongs().get(playlistId);
        return list != null && list.contains(songId);
    }
}
