/*
 * Clears the pending artist search query once it has been handled, pairing with openArtistSearch.
 */
package id.qq.magenta.engine;

import kotlin.text.RegexKt;

public final class PlaybackEngineConsumeArtistSearchQueryKt {
    public static final void consumeArtistSearchQuery(PlaybackEngine engine) {
        RegexKt.checkNotNullParameter(engine, "<this>");
        engine.setArtistSearchQuery$main(null);
    }
}
