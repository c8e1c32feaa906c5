/*
 * Turns seconds into "N min", or "H h M min" from one hour up, dropping leftover seconds: 3725
 * gives "1 h 2 min".
 */
package id.qq.magenta.engine.snapshot;

public final class SnapshotFormatMinutesKt {
    public static final String formatListenedTime(int seconds) {
        int minutes = seconds / 60;
        int hours = minutes / 60;
        int remainingMinutes = minutes % 60;
        if (hours > 0) {
            return hours + " h " + remainingMinutes + " min";
        }
        return minutes + " min";
    }
}
