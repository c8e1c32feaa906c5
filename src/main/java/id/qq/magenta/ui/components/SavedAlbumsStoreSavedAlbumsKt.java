/*
 * Resolves each saved album id to its Album object by searching MockData's album list. The result
 * follows the iteration order of savedIds.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Album;
import id.qq.magenta.data.MockData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SavedAlbumsStoreSavedAlbumsKt {
    public static final List<Album> savedAlbums(SavedAlbumsStore savedAlbumsStore) {
        Intrinsics.checkNotNullParameter(savedAlbumsStore, "<this>");
        Iterable<String> savedIds = savedAlbumsStore.getSavedIds();
        ArrayList<Album> albums = new ArrayList<>();
        for (String id : savedIds) {
            // Each id does a linear scan of all albums, so the cost is ids times albums. The first
            // match wins, and ids with no match are skipped rather than causing an error.
            Iterator<Album> it = MockData.INSTANCE.getAlbums().iterator();
            Album match = null;
            while (it.hasNext()) {
                Album next = it.next();
                if (Intrinsics.areEqual(next.getId(), id)) {
                    match = next;
                    break;
                }
            }
            if (match != null) {
                albums.add(match);
            }
        }
        return albums;
    }
}
