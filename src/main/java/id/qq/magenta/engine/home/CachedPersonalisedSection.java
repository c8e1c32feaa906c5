/*
 * Holds the two lists behind a cached personalised home section: related artists and radio tracks.
 * The fields are final and have getters only, but the constructor keeps the caller's list
 * references without copying them. Any later change a caller makes to those lists shows through
 * the getters.
 */
package id.qq.magenta.engine.home;

import androidx.compose.runtime.internal.StabilityInferred;

import id.qq.magenta.engine.deezer.DeezerArtist;
import id.qq.magenta.engine.deezer.DeezerTrack;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cached rows of the personalised home section: the related artists
 * and the radio tracks.
 */
@StabilityInferred(parameters = 0)
public final class CachedPersonalisedSection {
    public static final int $stable = 8;

    private final List<DeezerArtist> relatedArtists;
    private final List<DeezerTrack> radioTracks;

    /**
     * Passes each list to Intrinsics.checkNotNullParameter before storing it. The lists are stored as
     * given, so their order and any duplicate ids carry through unchanged.
     */
    public CachedPersonalisedSection(
            List<DeezerArtist> relatedArtists,
            List<DeezerTrack> radioTracks) {
        Intrinsics.checkNotNullParameter(relatedArtists, "relatedArtists");
        Intrinsics.checkNotNullParameter(radioTracks, "radioTracks");
        this.relatedArtists = relatedArtists;
        this.radioTracks = radioTracks;
    }

    public final List<DeezerArtist> getRelatedArtists() {
        return relatedArtists;
    }

    public final List<DeezerTrack> getRadioTracks() {
        return radioTracks;
    }
}
