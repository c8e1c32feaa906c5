/*
 * Runs attempt, and if it yields null, waits delayMillis, then tries exactly once more and returns
 * that result.
 */
package id.qq.magenta.engine.yt

fun <T> retryOnceOnNull(attempt: () -> T?, delayMillis: Long = 500L): T? {
    return run {
        val first = attempt()
        if (first != null) return@run first

        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis)
            } catch (e: Exception) {
            }
        }
        attempt()
    }
}
