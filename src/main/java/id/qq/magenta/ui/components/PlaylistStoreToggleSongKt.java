/*
 * Adds a song id to a playlist's list if it is absent and removes it if it is present, then saves
 * the whole song map. The map is replaced rather than edited: the updated list is stored under the
 * playlist id, or the key is dropped when the list becomes empty. As a result, no playlist is ever
 * stored with an empty list.
 */
package id.qq.magenta.ui.components;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class PlaylistStoreToggleSongKt {
    public static final void toggleSong(PlaylistStore playlistStore, String playlistId, String songId) {
        List updated;
        Intrinsics.checkNotNullParameter(playlistStore, "<this>");
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");
        Intrinsics.checkNotNullParameter(songId, "songId");
        List songIds = (List) playlistStore.getPlaylistSongs().get(playlistId);
        if (songIds == null) {
            songIds = CollectionsKt.emptyList();
        }
        if (songIds.contains(songId)) {
            updated = CollectionsKt.minus(songIds, songId);
        } else {
            updated = CollectionsKt.plus(songIds, songId);
        }
        // An emptied playlist loses its entry entirely
        playlistStore.setPlaylistSongs$main(updated.isEmpty() ? MapsKt.minus(playlistStore.getPlaylistSongs(), playlistId) : MapsKt.plus(playlistStore.getPlaylistSongs(), new Pair(playlistId, updated)));
        PlaylistStoreSaveSongsKt.saveSongs(playlistStore);
    }
}
