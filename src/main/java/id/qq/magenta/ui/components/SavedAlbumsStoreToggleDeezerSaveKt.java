/*
 * Toggles whether an album, identified by its numeric id, is in savedDeezerAlbums, and then
 * persists the list. It first checks whether the id is present. Next it builds a copy without that
 * id. Finally it either stores that copy or adds the passed album to the end of it.
 */
package id.qq.magenta.ui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SavedAlbumsStoreToggleDeezerSaveKt {
    public static final void toggleDeezerAlbumSave(SavedAlbumsStore savedAlbumsStore, SavedDeezerAlbum savedDeezerAlbum) {
        Intrinsics.checkNotNullParameter(savedAlbumsStore, "<this>");
        Intrinsics.checkNotNullParameter(savedDeezerAlbum, "album");
        Iterable<SavedDeezerAlbum> albums = savedAlbumsStore.getSavedDeezerAlbums();
        boolean alreadySaved = false;
        // A known-empty Collection skips the scan, so alreadySaved stays false and the album will be
        // added.
        if (!(albums instanceof Collection) || !((Collection<?>) albums).isEmpty()) {
            Iterator<SavedDeezerAlbum> it = albums.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                SavedDeezerAlbum album = it.next();
                if (album.getId() == savedDeezerAlbum.getId()) {
                    alreadySaved = true;
                    break;
                }
            }
        }
        Iterable<SavedDeezerAlbum> current = savedAlbumsStore.getSavedDeezerAlbums();
        ArrayList<SavedDeezerAlbum> remaining = new ArrayList<>();
        // Every entry with the same id is removed, not only the first, so any duplicates are also
        // cleared by the toggle.
        for (SavedDeezerAlbum album : current) {
            if (album.getId() != savedDeezerAlbum.getId()) {
                remaining.add(album);
            }
        }
        // Example: with ids [1, 2], toggling 2 stores [1], and toggling 3 stores [1, 2, 3]. A
        // newly added album always goes to the end, and the passed object is stored rather than
        // the old entry.
        savedAlbumsStore.setSavedDeezerAlbums$main(!alreadySaved ? CollectionsKt.plus(remaining, savedDeezerAlbum) : remaining);
        SavedAlbumsStorePersistDeezerKt.persistDeezerAlbums(savedAlbumsStore);
    }
}
