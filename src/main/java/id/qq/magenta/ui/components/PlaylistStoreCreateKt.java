/*
 * Creates a user playlist from a trimmed title and returns null for a blank title. Ids come from a
 * counter in preferences, so the first playlist is u1 and the next u2. The playlist is given 0 and
 * the title's hashCode as its last two arguments.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Playlist;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlaylistStoreCreateKt {
    public static final Playlist create(PlaylistStore playlistStore, String title) {
        Intrinsics.checkNotNullParameter(playlistStore, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        String trimmed = StringsKt.trim(title).toString();
        if (trimmed.length() == 0) {
            return null;
        }
        int counter = playlistStore.getPrefs$main().getInt("user_playlist_counter", 0) + 1;
        Playlist playlist = new Playlist("u" + counter, trimmed, 0, trimmed.hashCode());
        playlistStore.setUserPlaylists$main(CollectionsKt.plus(playlistStore.getUserPlaylists(), playlist));
        PlaylistStoreSaveKt.save(playlistStore);
        // The counter is written only after a playlist is created, so a blank title never uses up
        // an id.
        playlistStore.getPrefs$main().edit().putInt("user_playlist_counter", counter).apply();
        return playlist;
    }
}
