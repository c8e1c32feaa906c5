/*
 * Replaces playback with a single song shown as loaded but paused, without starting a stream. The
 * previous session is saved and closed first. Every background job is cancelled, and all position,
 * stream, lyric and error state is reset to its empty values.
 */
package id.qq.magenta.engine;

import id.qq.magenta.data.Song;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class PlaybackEngineLoadPausedKt {
    public static final void loadPaused(PlaybackEngine engine, Song song) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        Intrinsics.checkNotNullParameter(song, "song");
        // Saves and finalizes the old session before its state is overwritten. Passing false
        // finalizes it as not completed.
        PlaybackEngineSaveLastPlayedKt.saveLastPlayed(engine);
        PlaybackEngineFinalizeListenKt.finalizeListenSession(engine, false);
        // The play generation is incremented.
        engine.setPlayGeneration$main(engine.getPlayGeneration$main() + 1);
        // Resolve, pre-resolve, artwork, client-retry and lyrics jobs are all cancelled so none of
        // them keeps running for the previous song.
        Job resolveJob = engine.getResolveJob$main();
        if (resolveJob != null) {
            resolveJob.cancel(null);
        }
        Job preResolveJob = engine.getPreResolveJob$main();
        if (preResolveJob != null) {
            preResolveJob.cancel(null);
        }
        Job artworkJob = engine.getArtworkJob$main();
        if (artworkJob != null) {
            artworkJob.cancel(null);
        }
        Job clientRetryJob = engine.getClientRetryJob$main();
        if (clientRetryJob != null) {
            clientRetryJob.cancel(null);
        }
        Job lyricsJob = engine.getLyricsJob$main();
        if (lyricsJob != null) {
            lyricsJob.cancel(null);
        }
        // The service is paused and shows the new song's title and artist, with null for the last
        // metadata argument.
        engine.getServiceLink$main().pause();
        engine.getServiceLink$main().setTrackMetadata(song.getTitle(), song.getArtist(), null);
        // The queue holds just this song, so the play order is [0] and the order position is 0.
        engine.setQueue$main(CollectionsKt.listOf(song));
        engine.setPlayOrder$main(CollectionsKt.listOf(Integer.valueOf(0)));
        engine.setOrderPos$main(0);
        engine.setCurrentSong$main(song);
        engine.setPlaying$main(false);
        engine.setCurrentVideoId$main(null);
        engine.setCurrentStreamUrl$main(null);
        engine.setCurrentPlayerClient$main(null);
        // -1 for the retry generation and false for retry used reset the client-retry state.
        engine.setClientRetryGeneration$main(-1);
        engine.setClientRetryUsed$main(false);
        engine.setCurrentPlayStartMs$main(0);
        engine.setCurrentTrackEverPlayed$main(false);
        engine.setPendingStartMs$main(0);
        engine.setPositionMs$main(0);
        engine.setDurationMs$main(0);
        engine.setProgressFraction$main(0.0f);
        engine.setPositionSec$main(0);
        // "0:00" matches the zero position set just above.
        engine.setPositionText$main("0:00");
        // With no stream loaded, the duration text comes from the song's own listed duration.
        engine.setDurationText$main(song.getDuration());
        engine.setLyrics$main(CollectionsKt.emptyList());
        engine.setLyricsLoaded$main(false);
        engine.setActiveLyricIndex$main(-1);
        engine.setResolvedYtVersion$main(null);
        engine.setDeezerResolveError$main(false);
        engine.setPlayError$main(null);
        engine.setResolvingSongId$main(null);
    }
}
