/*
 * Restores home-screen Deezer content from a saved snapshot. Each non-empty section replaces the
 * matching engine list, and the error flag is cleared once albums are available.
 */
package id.qq.magenta.engine;

import id.qq.magenta.engine.deezer.DeezerSnapshot;
import id.qq.magenta.engine.deezer.DeezerSnapshotStoreLoadKt;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackEngineApplyDeezerSnapshotKt {
    public static final void applyDeezerSnapshot(PlaybackEngine engine) {
        Intrinsics.checkNotNullParameter(engine, "<this>");
        DeezerSnapshot loaded = null;
        // Any exception during loading leaves loaded as null, which takes the early return below.
        try {
            loaded = DeezerSnapshotStoreLoadKt.load(engine.getDeezerSnapshotStore$main());
        } catch (Exception e) {
            // An unreadable snapshot is treated as missing.
        }
        DeezerSnapshot snap = loaded;
        if (snap == null) {
            return;
        }
        // Empty sections are skipped, so a partial snapshot does not wipe data the engine already
        // holds.
        if (!snap.getAlbums().isEmpty()) {
            engine.setHomeTopAlbums$main(snap.getAlbums());
        }
        if (!snap.getArtists().isEmpty()) {
            engine.setHomeTopArtists$main(snap.getArtists());
        }
        if (!snap.getEditorial().isEmpty()) {
            engine.setEditorialSelection$main(snap.getEditorial());
        }
        if (!snap.getHits().isEmpty()) {
            engine.setHitsPlaylists$main(snap.getHits());
        }
        // Checks the engine's albums rather than the snapshot's. This way, albums loaded earlier
        // still clear the error even if this snapshot had none.
        if (!engine.getHomeTopAlbums().isEmpty()) {
            engine.setDeezerError$main(false);
        }
    }
}
