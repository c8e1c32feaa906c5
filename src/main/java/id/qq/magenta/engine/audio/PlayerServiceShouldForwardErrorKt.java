package id.qq.magenta.engine.audio;

/**
 * A player error is forwarded only when the player was not playing at the moment of the error.
 */
public final class PlayerServiceShouldForwardErrorKt {
    public static final boolean shouldForwardPlayerError(boolean isPlaying) {
        return !isPlaying;
    }
}
