/*
 * Drag-to-tilt. A shared state holds the x and y tilt; one modifier updates it from drags and
 * animates it back on release, and another applies it as a 3D rotation plus a depth-scaled shift.
 * The fields are snapshot state, so layers that read them redraw as they change.
 */
package com.evralix.wallman.core.ui.modifiers

import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Tilt in degrees around the x and y axes.
 */
class RotationState {
    var x by mutableFloatStateOf(0f)
    var y by mutableFloatStateOf(0f)
}

@Composable
fun rememberRotationState() = remember { RotationState() }

/**
 * Dragging tilts the state up to 20 degrees each way; releasing turns it back flat.
 */
fun Modifier.detectRotation(state: RotationState) = pointerInput(state) {
    // Gives the drag-end callback a scope in which to launch both return animations side by side.
    coroutineScope {
        detectDragGestures(onDragEnd = {
            launch { animate(state.x, 0f) { value, _ -> state.x = value } }
            launch { animate(state.y, 0f) { value, _ -> state.y = value } }
        }) { _, drag ->
            state.x = (state.x - drag.y / 8).coerceIn(-20f, 20f)
            // Horizontal drag turns around y, vertical drag around x, at one degree per 8 px, e.g.
            // a 40 px drag right adds 5 degrees.
            state.y = (state.y + drag.x / 8).coerceIn(-20f, 20f)
        }
    }
}

/**
 * Turns the layer with the state; depth shifts it along the tilt, so layers of different depth
 * move apart.
 */
fun Modifier.displayRotation(state: RotationState, depth: Float) = graphicsLayer {
    rotationX = state.x
    rotationY = state.y
    translationX = state.y * depth * density
    // depth is in dp per degree, e.g. depth 2 at a 10-degree y tilt shifts the layer 20 dp right.
    translationY = -state.x * depth * density
}
