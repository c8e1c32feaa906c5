/*
 * Receives player events: completion, errors, play-state changes and position updates in
 * milliseconds.
 */
package id.qq.magenta.engine.audio;

public interface PlayerListener {
    void onCompleted();

    void onError();

    void onPlayingStateChanged(boolean isPlaying);

    void onPosition(int positionMs, int durationMs);

    /**
     * Holds the empty default for onPlayingStateChanged, so implementers may leave that event out.
     */
    public final class DefaultImpls {
        public static void onPlayingStateChanged(PlayerListener listener, boolean isPlaying) {
        }
    }
}
