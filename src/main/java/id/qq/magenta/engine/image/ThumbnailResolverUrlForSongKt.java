/*
 * Gives a song's thumbnail URL, taking the direct video-id shortcut first and falling back to the
 * shared resolver.
 */
package id.qq.magenta.engine.image;

import id.qq.magenta.data.Song;

import kotlin.coroutines.Continuation;

public final class ThumbnailResolverUrlForSongKt {
    /**
     * Resolve the thumbnail URL for [song].
     *
     * A song with a direct YouTube video id returns its thumbnail URL
     * right away; everything else goes through the resolver under the
     * `s:<songId>` key.
     */
    public static final Object urlForSong(ThumbnailResolver resolver, Song song, Continuation continuation) {
        String directThumb = SongDirectThumbnailUrlKt.directThumbnailUrl(song);
        // A direct hit returns a plain String at once, without touching the resolver's mutex,
        // store or scope.
        if (directThumb != null) return directThumb;
        // The key is "s:" plus the song id as given, so songs with equal ids share one resolved
        // thumbnail.
        return ThumbnailResolverResolveKt.resolve(resolver, "s:" + song.getId(), song, continuation);
    }
}
