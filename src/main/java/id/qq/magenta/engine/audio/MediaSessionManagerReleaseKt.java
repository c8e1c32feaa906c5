/*
 * Deactivates and then releases the manager's session, and clears the reference so a later create
 * opens a fresh session. Calling it with no session does nothing.
 */
package id.qq.magenta.engine.audio;

import android.media.session.MediaSession;

import kotlin.jvm.internal.Intrinsics;

public final class MediaSessionManagerReleaseKt {
    public static final void release(MediaSessionManager manager) {
        Intrinsics.checkNotNullParameter(manager, "<this>");
        try {
            MediaSession session = manager.getSession$main();
            if (session != null) {
                session.setActive(false);
            }
            MediaSession current = manager.getSession$main();
            if (current != null) {
                current.release();
            }
        } catch (Exception e) {
        }
        // This runs outside the try, so the reference is dropped even when deactivating or
        // releasing threw.
        manager.setSession$main(null);
    }
}
