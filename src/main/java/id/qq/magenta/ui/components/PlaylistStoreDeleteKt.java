/*
 * Deletes a user playlist by id. It first checks that some playlist has that id and does nothing
 * otherwise, then rebuilds the list without it. The playlist's entry is removed from the song map,
 * and that map is saved, only when such an entry exists. The playlist list is saved last.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Playlist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class PlaylistStoreDeleteKt {
    public static final void delete(PlaylistStore playlistStore, String id) {
        Intrinsics.checkNotNullParameter(playlistStore, "<this>");
        Intrinsics.checkNotNullParameter(id, "id");
        Iterable<Playlist> userPlaylists = playlistStore.getUserPlaylists();
        boolean found = false;
        // The scan stops at the first matching id; an empty list leaves found false, so an unknown
        // id causes no writes at all.
        if (!(userPlaylists instanceof Collection) || !((Collection) userPlaylists).isEmpty()) {
            Iterator it = userPlaylists.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (Intrinsics.areEqual(((Playlist) it.next()).getId(), id)) {
                    found = true;
                    break;
                }
            }
        }
        if (found) {
            Iterable<Playlist> userPlaylists2 = playlistStore.getUserPlaylists();
            ArrayList<Playlist> arrayList = new ArrayList<>();
            // Every playlist with the id is removed, not only the first one the scan found.
            for (Playlist playlist : userPlaylists2) {
                if (!Intrinsics.areEqual(playlist.getId(), id)) {
                    arrayList.add(playlist);
                }
            }
            playlistStore.setUserPlaylists$main((List) arrayList);
            if (playlistStore.getPlaylistSongs().containsKey(id)) {
                playlistStore.setPlaylistSongs$main(MapsKt.minus(playlistStore.getPlaylistSongs(), id));
                PlaylistStoreSaveSongsKt.saveSongs(playlistStore);
            }
            PlaylistStoreSaveKt.save(playlistStore);
        }
    }
}
