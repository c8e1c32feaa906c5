/*
 * Resolves an artist picture by turning the artist name into a stub Song and reusing the shared
 * resolution path.
 */
package id.qq.magenta.engine.image;

import id.qq.magenta.data.Song;

import java.util.Locale;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ThumbnailResolverUrlForArtistKt {
    /**
     * Resolve a per-artist cover through a stub [Song] keyed
     * `a:<lower-cased artist>`. Returns null when [artist] is blank.
     */
    public static final Object urlForArtist(ThumbnailResolver resolver, String artist, Continuation continuation) {
        String clean = StringsKt.trim(artist).toString();
        if (clean.length() == 0) return null;
        // Locale.ROOT keeps the key the same whatever the device locale. For example, " Queen "
        // and "QUEEN" both map to "a:queen" and share one cached result.
        String lower = clean.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
        String key = "a:".concat(lower);
        // The stub keeps the trimmed, original-case name as its title for the lookup; only the key
        // is lower-cased.
        Song stub = new Song(key, clean, "", "", 0);
        return ThumbnailResolverResolveKt.resolve(resolver, key, stub, continuation);
    }
}
