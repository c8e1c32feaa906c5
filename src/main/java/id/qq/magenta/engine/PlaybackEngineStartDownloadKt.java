/*
 * Starts a background download for a song unless one is already Running for its id. The song is
 * first marked Running at progress 0 in the download state map and added to the downloading-songs
 * map. Both entries are removed again if startDownloadService returns false.
 */
package id.qq.magenta.engine;

import android.content.Context;

import id.qq.magenta.data.Song;
import id.qq.magenta.engine.download.DownloadServiceStartKt;
import id.qq.magenta.engine.download.FetchState;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class PlaybackEngineStartDownloadKt {
    public static final void startDownload(PlaybackEngine engine, Song song) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        if (engine.getDownloadState().get(song.getId()) instanceof FetchState.Running) return;
        // The maps are replaced with new copies built by plus and minus rather than edited in
        // place, so each setter receives a new map.
        engine.setDownloadState$main(MapsKt.plus(engine.getDownloadState(), new Pair(song.getId(), new FetchState.Running(0.0f))));
        engine.setDownloadingSongs$main(MapsKt.plus(engine.getDownloadingSongs(), new Pair(song.getId(), song)));
        Context appContext = engine.getAppContext$main();
        Intrinsics.checkNotNullExpressionValue(appContext, "<get-appContext>(...)");
        if (!DownloadServiceStartKt.startDownloadService(appContext, song)) {
            engine.setDownloadState$main(MapsKt.minus(engine.getDownloadState(), song.getId()));
            engine.setDownloadingSongs$main(MapsKt.minus(engine.getDownloadingSongs(), song.getId()));
        }
    }
}
