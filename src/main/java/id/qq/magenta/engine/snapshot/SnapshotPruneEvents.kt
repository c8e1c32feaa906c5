/*
 * Drops events that started before the retention window, then keeps only the last maxEvents by
 * list position.
 */
package id.qq.magenta.engine.snapshot

import id.qq.magenta.ui.components.ListenEvent

/** Strip events older than [retentionDays] and cap the list at [maxEvents]. */
fun pruneListeningEvents(
    events: List<ListenEvent>,
    nowMs: Long,
    maxEvents: Int = 2000,
    retentionDays: Long = 90L,
): List<ListenEvent> {
    // With the defaults, the cutoff is 7,776,000,000 ms (90 days) before nowMs.
    val cutoffMs = nowMs - retentionDays * 24L * 60L * 60L * 1000L
    val filtered = events.filter { it.startedAtMs >= cutoffMs }
    return if (filtered.size > maxEvents) filtered.takeLast(maxEvents) else filtered
}
