/*
 * Wraps a platform media session so that system media controls drive the player through six
 * caller-supplied actions. The constructor only stores the actions and builds one callback that
 * forwards each control event to them. The session itself stays null until create opens it and
 * returns to null after release. The companion functions create, release, setActive,
 * updateMetadata and updatePlaybackState all read or replace the session through the $main
 * accessors, and each of them does nothing when no session is open.
 */
package id.qq.magenta.engine.audio;

import android.content.Context;
import android.media.session.MediaSession;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class MediaSessionManager {
    public static final int $stable = 8;
    /**
     * Application context obtained from the passed context; create opens the session with it.
     */
    private final Context appContext;
    /**
     * Built once in the constructor and handed to every session that create opens.
     */
    private final MediaSession.Callback callback;
    private final Function0<Unit> pauseAction;
    private final Function0<Unit> playAction;
    private final Function0<Unit> skipNextAction;
    private final Function0<Unit> skipPreviousAction;
    /**
     * Receives the seek target position exactly as the media control delivers it.
     */
    private final Function1<Long, Unit> seekAction;
    /**
     * Null until create succeeds and null again after release; this is the only field that changes
     * after construction.
     */
    private MediaSession session;
    private final Function0<Unit> stopAction;

    public MediaSessionManager(Context context, Function0<Unit> playAction, Function0<Unit> pauseAction, Function0<Unit> skipNextAction, Function0<Unit> skipPreviousAction, Function1<Long, Unit> seekAction, Function0<Unit> stopAction) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(playAction, "playAction");
        Intrinsics.checkNotNullParameter(pauseAction, "pauseAction");
        Intrinsics.checkNotNullParameter(skipNextAction, "skipNextAction");
        Intrinsics.checkNotNullParameter(skipPreviousAction, "skipPreviousAction");
        Intrinsics.checkNotNullParameter(seekAction, "seekAction");
        Intrinsics.checkNotNullParameter(stopAction, "stopAction");
        this.playAction = playAction;
        this.pauseAction = pauseAction;
        this.skipNextAction = skipNextAction;
        this.skipPreviousAction = skipPreviousAction;
        this.seekAction = seekAction;
        this.stopAction = stopAction;
        this.appContext = context.getApplicationContext();
        // Each override reads its action through the getter and invokes it. Control events not
        // overridden here fall through to the base Callback.
        this.callback = new MediaSession.Callback() {
            public void onPause() {
                MediaSessionManager.this.getPauseAction$main().invoke();
            }

            public void onPlay() {
                MediaSessionManager.this.getPlayAction$main().invoke();
            }

            public void onSeekTo(long pos) {
                MediaSessionManager.this.getSeekAction$main().invoke(pos);
            }

            public void onSkipToNext() {
                MediaSessionManager.this.getSkipNextAction$main().invoke();
            }

            public void onSkipToPrevious() {
                MediaSessionManager.this.getSkipPreviousAction$main().invoke();
            }

            public void onStop() {
                MediaSessionManager.this.getStopAction$main().invoke();
            }
        };
    }

    public final Context getAppContext$main() {
        return this.appContext;
    }

    public final MediaSession.Callback getCallback$main() {
        return this.callback;
    }

    public final Function0<Unit> getPauseAction$main() {
        return this.pauseAction;
    }

    public final Function0<Unit> getPlayAction$main() {
        return this.playAction;
    }

    public final Function1<Long, Unit> getSeekAction$main() {
        return this.seekAction;
    }

    public final MediaSession getSession$main() {
        return this.session;
    }

    public final Function0<Unit> getSkipNextAction$main() {
        return this.skipNextAction;
    }

    public final Function0<Unit> getSkipPreviousAction$main() {
        return this.skipPreviousAction;
    }

    public final Function0<Unit> getStopAction$main() {
        return this.stopAction;
    }

    public final void setSession$main(MediaSession mediaSession) {
        this.session = mediaSession;
    }

    /**
     * Returns null both when no session is open and when reading the token throws, so a
     * notification can still be built without a session link.
     */
    public final MediaSession.Token getToken() {
        try {
            MediaSession mediaSession = this.session;
            if (mediaSession == null) {
                return null;
            }
            return mediaSession.getSessionToken();
        } catch (Exception unused) {
            return null;
        }
    }
}
