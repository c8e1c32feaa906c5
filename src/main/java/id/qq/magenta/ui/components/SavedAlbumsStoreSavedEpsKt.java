/*
 * Resolves each saved EP id to a Song object by searching MockData's full song list. The result
 * follows the iteration order of savedEpIds.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.MockData;
import id.qq.magenta.data.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SavedAlbumsStoreSavedEpsKt {
    public static final List<Song> savedEps(SavedAlbumsStore savedAlbumsStore) {
        Intrinsics.checkNotNullParameter(savedAlbumsStore, "<this>");
        Iterable<String> savedEpIds = savedAlbumsStore.getSavedEpIds();
        ArrayList<Song> songs = new ArrayList<>();
        for (String id : savedEpIds) {
            // Each id does a linear scan of all songs, and the first match wins. Ids that match no
            // song are skipped, so the result can be shorter than savedEpIds.
            Iterator<Song> it = MockData.INSTANCE.getAllSongs().iterator();
            Song match = null;
            while (it.hasNext()) {
                Song next = it.next();
                if (Intrinsics.areEqual(next.getId(), id)) {
                    match = next;
                    break;
                }
            }
            if (match != null) {
                songs.add(match);
            }
        }
        return songs;
    }
}
