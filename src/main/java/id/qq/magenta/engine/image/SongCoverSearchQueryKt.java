/*
 * Builds a cover image search string from a song's title and artist, leaving out the artist when
 * it is blank or starts with one of the release-type prefixes.
 */
package id.qq.magenta.engine.image;

import id.qq.magenta.data.Song;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SongCoverSearchQueryKt {
    /**
     * Build the search-query string for [song]'s cover:
     *
     *   - blank artist, or an artist starting with "Album ·", "EP ·"
     *     or "Single ·" → just the title
     *   - everything else → `"title artist"` joined with a space
     */
    public static final String coverSearchQuery(Song song) {
        Intrinsics.checkNotNullParameter(song, "<this>");
        String artist = StringsKt.trim(song.getArtist()).toString();
        // The prefix check runs on the trimmed artist. For example, title "Song" with artist "
        // Band " gives "Song Band", while artist "EP · X" gives "Song". A blank title with a
        // usable artist gives " Band", with a leading space.
        return (artist.length() == 0 || artist.startsWith("Album ·") || artist.startsWith("EP ·") || artist.startsWith("Single ·")) ? StringsKt.trim(song.getTitle()).toString() : StringsKt.trim(song.getTitle()).toString() + " " + artist;
    }
}
