/*
 * Maps total listening time in seconds to a star count by counting how many ascending thresholds
 * have been reached.
 */
package id.qq.magenta.engine.badge;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StarTierKt {

    /**
     * Thresholds in seconds, in ascending order; the star count is how many are at or below the
     * input, so it runs from 0 to 5.
     */
    private static final List<Long> STAR_TIER_SECONDS = CollectionsKt.listOf(new Long[]{259200L, 604800L, 2592000L, 7776000L, 12960000L});

    /**
     * Example: 700000 seconds reaches 259200 and 604800 but not 2592000, which gives 2 stars; any
     * negative input gives 0.
     */
    public static final int starCountForSeconds(long secondsListened) {
        List<Long> list = STAR_TIER_SECONDS;
        int stars = 0;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<Long> it = list.iterator();
            while (it.hasNext()) {
                if (secondsListened >= ((Number) it.next()).longValue() && (stars = stars + 1) < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }
        return stars;
    }

    public static final List<Long> getSTAR_TIER_SECONDS() {
        return STAR_TIER_SECONDS;
    }
}
