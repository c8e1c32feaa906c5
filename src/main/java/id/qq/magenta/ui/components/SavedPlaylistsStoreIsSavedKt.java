/*
 * Reports whether any saved playlist has the given numeric id. It scans the list linearly and
 * returns false at once for a known-empty Collection.
 */
package id.qq.magenta.ui.components;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class SavedPlaylistsStoreIsSavedKt {
    public static final boolean isSaved(SavedPlaylistsStore savedPlaylistsStore, long playlistId) {
        Intrinsics.checkNotNullParameter(savedPlaylistsStore, "<this>");
        Iterable<SavedDeezerPlaylist> playlists = savedPlaylistsStore.getSavedPlaylists();
        if ((playlists instanceof Collection) && ((Collection<?>) playlists).isEmpty()) {
            return false;
        }
        for (SavedDeezerPlaylist playlist : playlists) {
            if (playlist.getId() == playlistId) {
                return true;
            }
        }
        return false;
    }
}
