/*
 * Turns the open session's active flag on or off. With no session it does nothing, and any error
 * from the session is ignored.
 */
package id.qq.magenta.engine.audio;

import android.media.session.MediaSession;

import kotlin.jvm.internal.Intrinsics;

public final class MediaSessionManagerSetActiveKt {
    public static final void setActive(MediaSessionManager manager, boolean value) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        try {
            MediaSession session = manager.getSession$main();
            if (session != null) {
                session.setActive(value);
            }
        } catch (Exception e) {
        }
    }
}
