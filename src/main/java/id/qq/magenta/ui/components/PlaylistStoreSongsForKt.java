/*
 * Turns a playlist's stored song ids into Song objects in their stored order, resolving each id
 * through resolvePlaylistSong with the given liked songs. Ids that resolve to nothing are dropped
 * without notice, and an unknown playlist id gives an empty list.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Song;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistStoreSongsForKt {
    public static final List<Song> songsFor(PlaylistStore playlistStore, String playlistId, List<Song> likedSongs) {
        Intrinsics.checkNotNullParameter(playlistStore, "<this>");
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");
        Intrinsics.checkNotNullParameter(likedSongs, "likedSongs");
        List<String> list2 = (List) playlistStore.getPlaylistSongs().get(playlistId);
        // Example: ids a, b and c, where b is found in neither list, give a list of two songs.
        Iterable songIds = list2 == null ? CollectionsKt.emptyList() : list2;
        ArrayList<Song> arrayList = new ArrayList<>();
        for (String songId : (Iterable<String>) songIds) {
            Song song = PlaylistStoreResolveSongKt.resolvePlaylistSong(songId, likedSongs);
            if (song != null) {
                arrayList.add(song);
            }
        }
        return arrayList;
    }
}
