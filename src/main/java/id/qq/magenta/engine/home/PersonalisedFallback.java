/*
 * Holds the three locally available lists used to build a personalised home section when no cached
 * one is used: the user's own tracks, genre tracks and genre artists. These match the ownTracks,
 * genreTracks and genreArtists inputs of topUpSongs and topUpArtists. The fields are final and
 * keep the caller's list references without copying. Nothing here filters, sorts or deduplicates;
 * that work is done by the top-up functions.
 */
package id.qq.magenta.engine.home;

import androidx.compose.runtime.internal.StabilityInferred;

import id.qq.magenta.engine.deezer.DeezerArtist;
import id.qq.magenta.engine.deezer.DeezerTrack;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data for building the personalised home section locally: the
 * user's own tracks plus tracks and artists of a genre.
 */
@StabilityInferred(parameters = 0)
public final class PersonalisedFallback {
    public static final int $stable = 8;

    private final List<DeezerTrack> ownTracks;
    private final List<DeezerTrack> genreTracks;
    private final List<DeezerArtist> genreArtists;

    /**
     * Each list goes through Intrinsics.checkNotNullParameter and is then stored as given. Empty
     * lists are accepted and simply add nothing when a top-up draws from them.
     */
    public PersonalisedFallback(
            List<DeezerTrack> ownTracks,
            List<DeezerTrack> genreTracks,
            List<DeezerArtist> genreArtists) {
        Intrinsics.checkNotNullParameter(ownTracks, "ownTracks");
        Intrinsics.checkNotNullParameter(genreTracks, "genreTracks");
        Intrinsics.checkNotNullParameter(genreArtists, "genreArtists");
        this.ownTracks = ownTracks;
        this.genreTracks = genreTracks;
        this.genreArtists = genreArtists;
    }

    public final List<DeezerTrack> getOwnTracks() {
        return ownTracks;
    }

    public final List<DeezerTrack> getGenreTracks() {
        return genreTracks;
    }

    public final List<DeezerArtist> getGenreArtists() {
        return genreArtists;
    }
}
