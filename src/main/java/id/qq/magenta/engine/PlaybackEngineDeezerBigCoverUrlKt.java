/*
 * Looks up a large cover URL by song id in the map filled by registerDeezerTracks. It returns null
 * when none is registered.
 */
package id.qq.magenta.engine;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineDeezerBigCoverUrlKt {
    public static final String deezerBigCoverUrl(PlaybackEngine engine, String songId) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(songId, "songId");
        return engine.getDeezerBigCovers$main().get(songId);
    }
}
