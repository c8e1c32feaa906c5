/*
 * Reports whether a song id appears among the store's liked songs by scanning the list from the
 * start and comparing each id for equality.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Song;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LikedSongsStoreIsLikedKt {
    public static final boolean isLiked(LikedSongsStore likedSongsStore, String songId) {
        Intrinsics.checkNotNullParameter(likedSongsStore, "<this>");
        Intrinsics.checkNotNullParameter(songId, "songId");
        List<Song> likedSongs = likedSongsStore.getLikedSongs();
        // Starts true so that breaking out on a matching id returns true; the exhausted-iterator
        // path and the empty-list path both reset it to false.
        boolean liked = true;
        if (!(likedSongs instanceof Collection) || !likedSongs.isEmpty()) {
            Iterator it = likedSongs.iterator();
            while (true) {
                if (!it.hasNext()) {
                    liked = false;
                    break;
                } else if (Intrinsics.areEqual(((Song) it.next()).getId(), songId)) {
                    break;
                }
            }
        } else {
            liked = false;
        }
        return liked;
    }
}
