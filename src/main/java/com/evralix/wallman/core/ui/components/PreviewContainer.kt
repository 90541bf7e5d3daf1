/*
 * Lays out a preview as a full-size centred box with a background layer and caller content, all
 * tied to one rotation state. The outer box's detectRotation feeds the state. The background box
 * applies it through displayRotation with a 0f argument. The content lambda receives the same
 * state as its parameter.
 */
package com.evralix.wallman.core.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.evralix.animateaslifestyle.isCompositionLaunched
import com.evralix.wallman.core.data.animation
import com.evralix.wallman.core.ui.modifiers.RotationState
import com.evralix.wallman.core.ui.modifiers.detectRotation
import com.evralix.wallman.core.ui.modifiers.displayRotation
import com.evralix.wallman.core.ui.modifiers.rememberRotationState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun PreviewContainer(key: Any?, modifier: Modifier = Modifier, content: @Composable (RotationState) -> Unit) {
    val border = remember { Animatable(1f) }
    val animation = MaterialTheme.animation
    val defaultDuration = MaterialTheme.animation.durationSpec.extraLong4
    val entryAnimation = defaultDuration * 1.5f
    val isCompositionLaunched = isCompositionLaunched()
    LaunchedEffect(key) {
        if (!isCompositionLaunched) return@LaunchedEffect
        // Shrink the border back once the entry animation has played
        launch {
            delay(entryAnimation.toLong())
            border.animateTo(
                1f,
                animation.emphasized()
            )
        }
        border.animateTo(
            8f,
            animation.emphasized()
        )
    }
    // One instance is shared so that the gesture detector, the background layer and the content
    // all read the same rotation.
    val rotationState = rememberRotationState()
    // Rotation gestures are read on this outer full-size box, while only its children are handed
    // the state to display it.
    Box(
        modifier = modifier.detectRotation(rotationState).fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Background colors
        Box(
            modifier = Modifier
                .displayRotation(rotationState, 0f)
                .clip(MaterialTheme.shapes.extraLarge)
                .updateEffect(key, 0.05f)
                .background(
                    MaterialTheme.colorScheme.surfaceVariant
                )
                .fillMaxSize(),
        )
        // Drawn after the background box, so it sits on top of it, and receives the same state the
        // background uses.
        content(rotationState)
    }
}
