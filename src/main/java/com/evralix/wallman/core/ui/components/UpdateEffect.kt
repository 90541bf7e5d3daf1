/*
 * A modifier that pulses its layer, shrinking it and then bringing it back, whenever a key
 * changes. The first composition is skipped, so nothing animates on appear.
 */
package com.evralix.wallman.core.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import com.evralix.animateaslifestyle.isCompositionLaunched
import com.evralix.wallman.core.data.animation

/**
 * Shrinks the layer by strength and back each time key changes after the first composition.
 */
@Composable
fun Modifier.updateEffect(key: Any?, strength: Float): Modifier {
    val scale = remember { Animatable(1f) }
    val animation = MaterialTheme.animation
    val isCompositionLaunched = isCompositionLaunched()
    LaunchedEffect(key) {
        // LaunchedEffect also runs on entering composition; this check keeps that first run still.
        if (!isCompositionLaunched) return@LaunchedEffect
        scale.animateTo(1f - strength, animation.emphasized())
        // The two steps run one after the other. A new key cancels the running pair, which then
        // starts again from the current scale.
        scale.animateTo(1f, animation.emphasized())
    }
    return graphicsLayer {
        scaleX = scale.value
        scaleY = scale.value
    }
}
