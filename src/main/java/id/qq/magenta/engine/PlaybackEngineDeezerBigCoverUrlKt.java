/*
 * Looks up a large cover URL by song id in the map filled by registerDeezerTracks. It returns null
 * when none is registered.
 */
package id.qq.magenta.engine;

import kotlin.text.RegexKt;

public final class PlaybackEngineDeezerBigCoverUrlKt {
    public static final String deezerBigCoverUrl(PlaybackEngine engine, String songId) {
        RegexKt.checkNotNullParameter(engine, "<this>");
        RegexKt.checkNotNullParameter(songId, "songId");
        return (String) engine.getDeezerBigCovers$main().get(songId);
    }
}
