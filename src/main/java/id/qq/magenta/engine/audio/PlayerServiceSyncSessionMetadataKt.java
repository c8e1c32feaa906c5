/*
 * Activates the media session and sends it the track's title, artist, stored duration and artwork.
 * A missing title falls back to "Magenta" and a missing artist to an empty string, so the session
 * always gets non-null text, while artwork may be null.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServiceSyncSessionMetadataKt {
    public static final void syncSessionMetadata(PlayerService service) {
        String title;
        String artist;
        Intrinsics.checkNotNullParameter(service, "<this>");
        MediaSessionManager sessionManager = service.getSessionManager$main();
        if (sessionManager != null) {
            // Activation happens on every call and always before the metadata update.
            MediaSessionManagerSetActiveKt.setActive(sessionManager, true);
        }
        MediaSessionManager sessionManager2 = service.getSessionManager$main();
        if (sessionManager2 != null) {
            String trackTitle = service.getTrackTitle$main();
            if (trackTitle != null) {
                title = trackTitle;
            } else {
                title = "Magenta";
            }
            String trackArtist = service.getTrackArtist$main();
            if (trackArtist != null) {
                artist = trackArtist;
            } else {
                artist = "";
            }
            MediaSessionManagerUpdateMetadataKt.updateMetadata(sessionManager2, title, artist, service.getDurationMs$main(), service.getTrackArtwork$main());
        }
    }
}
