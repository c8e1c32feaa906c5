/*
 * Stores an artist name as the pending artist search query, which consumeArtistSearchQuery later
 * clears.
 */
package id.qq.magenta.engine;

import kotlin.text.RegexKt;

public final class PlaybackEngineOpenArtistSearchKt {
    public static final void openArtistSearch(PlaybackEngine engine, String name) {
        RegexKt.checkNotNullParameter(engine, "<this>");
        RegexKt.checkNotNullParameter(name, "name");
        engine.setArtistSearchQuery$main(name);
    }
}
