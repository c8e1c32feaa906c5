/*
 * Flips a song's liked state. If any liked song shares its id, every entry with that id is
 * removed; otherwise the song is appended at the end. The new list replaces the store's list
 * before save runs, because save serialises whatever the store currently holds.
 */
package id.qq.magenta.ui.components;

import id.qq.magenta.data.Song;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LikedSongsStoreToggleKt {
    public static final void toggle(LikedSongsStore likedSongsStore, Song song) {
        List list;
        Intrinsics.checkNotNullParameter(likedSongsStore, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        if (LikedSongsStoreIsLikedKt.isLiked(likedSongsStore, song.getId())) {
            Iterable<Song> likedSongs = likedSongsStore.getLikedSongs();
            ArrayList<Song> arrayList = new ArrayList<>();
            for (Song likedSong : likedSongs) {
                if (!Intrinsics.areEqual(likedSong.getId(), song.getId())) {
                    arrayList.add(likedSong);
                }
            }
            list = arrayList;
        } else {
            list = CollectionsKt.plus(likedSongsStore.getLikedSongs(), song);
        }
        likedSongsStore.setLikedSongs$main(list);
        LikedSongsStoreSaveKt.save(likedSongsStore);
    }
}
