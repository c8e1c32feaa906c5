/*
 * Resolves an album cover by turning the album into a stub Song and reusing the shared song
 * resolution path.
 */
package id.qq.magenta.engine.image;

import id.qq.magenta.data.Song;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

public final class ThumbnailResolverUrlForAlbumKt {
    /**
     * Resolve a cover for an `(albumTitle, albumArtist)` pair through a
     * stub [Song] keyed `al:<title>|<artist>`.
     *
     * Returns null when [albumTitle] is blank.
     */
    public static final Object urlForAlbum(ThumbnailResolver resolver, String albumTitle, String albumArtist, Continuation continuation) {
        String title = StringsKt.trim(albumTitle).toString();
        if (title.length() == 0) return null;
        // Case is kept, unlike artist keys. For example, " Abbey Road " by "The Beatles" gives
        // "al:Abbey Road|The Beatles", and a blank artist gives "al:Abbey Road|".
        String key = "al:" + title + "|" + StringsKt.trim(albumArtist).toString();
        // The stub carries the cache key as its id, the album title as its title and the artist;
        // its other fields are left empty or zero.
        Song stub = new Song(key, title, StringsKt.trim(albumArtist).toString(), "", 0);
        return ThumbnailResolverResolveKt.resolve(resolver, key, stub, continuation);
    }
}
