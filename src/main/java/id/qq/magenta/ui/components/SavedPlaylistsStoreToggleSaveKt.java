/*
 * Toggles whether a playlist, matched by numeric id, is in savedPlaylists, and then persists the
 * list. Matching uses only getId, so the other fields of the passed object do not affect whether
 * it counts as saved.
 */
package id.qq.magenta.ui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SavedPlaylistsStoreToggleSaveKt {
    public static final void toggleSave(SavedPlaylistsStore savedPlaylistsStore, SavedDeezerPlaylist savedDeezerPlaylist) {
        Intrinsics.checkNotNullParameter(savedPlaylistsStore, "<this>");
        Intrinsics.checkNotNullParameter(savedDeezerPlaylist, "playlist");
        Iterable<SavedDeezerPlaylist> playlists = savedPlaylistsStore.getSavedPlaylists();
        boolean alreadySaved = false;
        // If the Iterable is a known-empty Collection, the scan is skipped and alreadySaved stays false,
        // so the playlist is added.
        if (!(playlists instanceof Collection) || !((Collection<?>) playlists).isEmpty()) {
            Iterator<SavedDeezerPlaylist> it = playlists.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                SavedDeezerPlaylist playlist = it.next();
                if (playlist.getId() == savedDeezerPlaylist.getId()) {
                    alreadySaved = true;
                    break;
                }
            }
        }
        Iterable<SavedDeezerPlaylist> current = savedPlaylistsStore.getSavedPlaylists();
        ArrayList<SavedDeezerPlaylist> remaining = new ArrayList<>();
        // Every entry sharing the id is dropped, so duplicates are removed together on a
        // toggle-off.
        for (SavedDeezerPlaylist playlist : current) {
            if (playlist.getId() != savedDeezerPlaylist.getId()) {
                remaining.add(playlist);
            }
        }
        // Example: with ids [5, 7], toggling 7 stores [5], and toggling 9 stores [5, 7, 9].
        // Additions always go to the end, and the passed object itself is what gets stored.
        savedPlaylistsStore.setSavedPlaylists$main(!alreadySaved ? CollectionsKt.plus(remaining, savedDeezerPlaylist) : remaining);
        SavedPlaylistsStorePersistKt.persist(savedPlaylistsStore);
    }
}
