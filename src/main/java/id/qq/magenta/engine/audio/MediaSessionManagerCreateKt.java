/*
 * Opens and activates the media session for a manager. If a session is already open it does
 * nothing, so repeated calls keep a single session.
 */
package id.qq.magenta.engine.audio;

import android.media.session.MediaSession;

import kotlin.jvm.internal.Intrinsics;

public final class MediaSessionManagerCreateKt {
    public static final void create(MediaSessionManager manager) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        if (manager.getSession$main() != null) {
            return;
        }
        try {
            // The session is stored only if construction, flags, callback and activation all
            // succeed; any failure leaves the manager with no session.
            MediaSession mediaSession = new MediaSession(manager.getAppContext$main(), "Magenta");
            mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
            mediaSession.setCallback(manager.getCallback$main());
            mediaSession.setActive(true);
            manager.setSession$main(mediaSession);
        } catch (Exception e) {
            manager.setSession$main(null);
        }
    }
}
