/*
 * Clears the pending artist search query once it has been handled, pairing with openArtistSearch.
 */
package id.qq.magenta.engine;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineConsumeArtistSearchQueryKt {
    public static final void consumeArtistSearchQuery(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        engine.setArtistSearchQuery$main(null);
    }
}
