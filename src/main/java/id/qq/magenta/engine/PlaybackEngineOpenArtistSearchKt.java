/*
 * Stores an artist name as the pending artist search query, which consumeArtistSearchQuery later
 * clears.
 */
package id.qq.magenta.engine;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineOpenArtistSearchKt {
    public static final void openArtistSearch(PlaybackEngine engine, String name) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        engine.setArtistSearchQuery$main(name);
    }
}
