/*
 * Pure check with no state of its own; the caller supplies the committed target, current position
 * and elapsed time.
 */
package id.qq.magenta.ui.player

import kotlin.math.abs

/**
 * Decides whether the hold that pins the seek bar after a commit may be released, given a small
 * epsilon. It is dropped either when playback reports a position near the committed target
 * (the seek landed) or after [timeoutMs] as a safety net.
 */
internal fun seekHoldCleared(
    committedTarget: Float?,
    enginePosition: Float,
    sinceCommitMs: Long,
    timeoutMs: Long = 1000L,
    epsilon: Float = 0.01f,
): Boolean {
    if (committedTarget == null) return true
    // Both limits are inclusive: a difference of exactly epsilon, or exactly timeoutMs elapsed,
    // clears the hold.
    if (abs(enginePosition - committedTarget) <= epsilon) return true
    return sinceCommitMs >= timeoutMs
}
