package id.qq.magenta.engine.audio;

/**
 * A player error is forwarded only when isDucked is false.
 */
public final class PlayerServiceShouldForwardErrorKt {
    public static final boolean shouldForwardPlayerError(boolean isDucked) {
        return !isDucked;
    }
}
