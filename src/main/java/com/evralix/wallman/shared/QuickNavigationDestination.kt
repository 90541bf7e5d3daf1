package com.evralix.wallman.shared

import androidx.compose.ui.graphics.vector.ImageVector
import com.evralix.wallman.core.data.Destination
import com.evralix.wallman.core.data.Polyglot

/**
 * outlinedIcon falls back to filledIcon when no outlined variant is given.
 */
data class QuickNavigationDestination(
    val destination: Destination,
    val previewName: Polyglot,
    val filledIcon: ImageVector,
    val outlinedIcon: ImageVector = filledIcon
)
