/*
 * Reports whether any entry in savedDeezerAlbums has the given numeric id, using a linear scan.
 */
package id.qq.magenta.ui.components;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class SavedAlbumsStoreIsDeezerSavedKt {
    public static final boolean isDeezerAlbumSaved(SavedAlbumsStore savedAlbumsStore, long albumId) {
        Intrinsics.checkNotNullParameter(savedAlbumsStore, "<this>");
        Iterable<SavedDeezerAlbum> albums = savedAlbumsStore.getSavedDeezerAlbums();
        // A known-empty Collection returns false at once without creating an iterator.
        if ((albums instanceof Collection) && ((Collection<?>) albums).isEmpty()) {
            return false;
        }
        for (SavedDeezerAlbum album : albums) {
            if (album.getId() == albumId) {
                return true;
            }
        }
        return false;
    }
}
