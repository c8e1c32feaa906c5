/*
 * Buffer durations in milliseconds, from 1000 to 30000, kept as shared constants, with the minimum
 * below the maximum.
 */
package id.qq.magenta.engine.audio;

public final class PlayerServiceBufferConfigKt {

    public static final int EXO_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 1500;

    public static final int EXO_BUFFER_FOR_PLAYBACK_MS = 1000;

    public static final int EXO_MAX_BUFFER_MS = 30000;

    public static final int EXO_MIN_BUFFER_MS = 15000;
}
