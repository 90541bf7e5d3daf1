package com.evralix.wallman.core.data

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

/**
 * Default when nothing provides a value: slide, with default duration and easing.
 */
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
