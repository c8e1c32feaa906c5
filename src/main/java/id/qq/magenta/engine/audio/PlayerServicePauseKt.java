/*
 * Clears the focus-resume flag and then runs pauseInternal, which leaves that flag as it is.
 */
package id.qq.magenta.engine.audio;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerServicePauseKt {
    public static final void pause(PlayerService service) {
        Intrinsics.checkNotNullParameter(service, "<this>");
        service.setFocusResumePending$main(false);
        PlayerServicePauseInternalKt.pauseInternal(service);
    }
}
