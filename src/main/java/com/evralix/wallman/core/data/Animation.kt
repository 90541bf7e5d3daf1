/*
 * Supplies app-wide animation settings through a composition local and lets composables read them
 * as MaterialTheme.animation. The defaults are 400 and 1000 ms durations, an emphasized cubic
 * easing and the Slide type.
 */
package com.evralix.wallman.core.data

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalAnimation = compositionLocalOf {
    Animation(
        DurationSpec(),
        EasingSpec(),
        AnimationType.Slide
    )
}

val MaterialTheme.animation: Animation
    @Composable
    get() = LocalAnimation.current

class DurationSpec(val medium4: Int = 400, val extraLong4: Int = 1000)

class EasingSpec(val emphasized: Easing = CubicBezierEasing(0.2f, 0f, 0f, 1f))

class Animation(durations: DurationSpec, easings: EasingSpec, val animationType: AnimationType) {
    val durationSpec = durations
    val easingSpec = easings

    /**
     * Builds a tween of medium4 length, 400 ms by default, with the emphasized easing.
     */
    fun <T> emphasized(): FiniteAnimationSpec<T> = tween(durationSpec.medium4, easing = easingSpec.emphasized)
}
