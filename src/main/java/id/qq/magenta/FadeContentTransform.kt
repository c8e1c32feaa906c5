/*
 * Cross-fade for any AnimatedContent: new content fades in over 300 ms while old content fades out
 * over 250 ms, so the outgoing content is gone 50 ms before the incoming content is fully shown.
 */
package id.qq.magenta

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween

internal object FadeContentTransform : (AnimatedContentTransitionScope<*>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<*>): ContentTransform =
        (fadeIn(tween(300)) togetherWith fadeOut(tween(250)))
}
