/*
 * Chooses the transition between detail pages from the depth of the initial and target
 * DetailState. Opening a page, or moving to a deeper one, slides forward. Any other change away
 * from an existing page slides back. A change between two null states is instant.
 */
package id.qq.magenta

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal object AnimatedContentTransform : (AnimatedContentTransitionScope<DetailState?>) -> ContentTransform {
    /**
     * Both sides use the same 250 ms tween with FastOutSlowInEasing, so the incoming and outgoing
     * pages finish together. In the slide lambdas, it is the full width, and -it / 4 is a quarter
     * width to the left.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<DetailState?>): ContentTransform =
        with(scope) {
            val target = targetState
            val initial = initialState
            // Example: depth 1 to depth 2 slides forward. Depth 2 to 1, equal depths such as 2 to
            // 2, and any page to null all take the back branch. Null to null uses the zero-length
            // fade.
            when {
                // Deeper page: slide in from the right, previous page drifts a quarter to the left.
                target != null && (initial == null || target.depth > initial.depth) ->
                    (
                        slideInHorizontally(tween(250, easing = FastOutSlowInEasing)) { it } togetherWith
                            slideOutHorizontally(tween(250, easing = FastOutSlowInEasing)) { -it / 4 }
                    )
                // Going back: the reverse movement.
                initial != null ->
                    (
                        slideInHorizontally(tween(250, easing = FastOutSlowInEasing)) { -it / 4 } togetherWith
                            slideOutHorizontally(tween(250, easing = FastOutSlowInEasing)) { it }
                    )
                else ->
                    (fadeIn(tween(0)) togetherWith fadeOut(tween(0)))
            }
        }
}
