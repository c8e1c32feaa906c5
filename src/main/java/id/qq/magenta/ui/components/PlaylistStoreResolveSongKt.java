/*
 * Finds the Song for an id by looking first in the given liked songs and then in MockData's full
 * song list. It returns the first match, or null when neither list has the id. Liked songs take
 * precedence, so a liked copy wins over a catalogue entry with the same id.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.MockData;
import id.qq.magenta.data.Song;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistStoreResolveSongKt {
    public static final Song resolvePlaylistSong(String songId, List<Song> likedSongs) {
        Object fallback;
        Object match;
        Intrinsics.checkNotNullParameter(songId, "songId");
        Intrinsics.checkNotNullParameter(likedSongs, "likedSongs");
        Iterator it = likedSongs.iterator();
        while (true) {
            // This is reset on every pass, so it is still null when the catalogue search begins.
            fallback = null;
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            if (Intrinsics.areEqual(((Song) match).getId(), songId)) {
                break;
            }
        }
        Song song = (Song) match;
        if (song != null) {
            return song;
        }
        // Not among the liked songs: look it up in the full catalogue
        Iterator<Song> it2 = MockData.INSTANCE.getAllSongs().iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            if (Intrinsics.areEqual(((Song) next).getId(), songId)) {
                fallback = next;
                break;
            }
        }
        return (Song) fallback;
    }
}
