/*
 * Composition local for the window size class; reading it outside WallManTheme throws.
 */
package com.evralix.wallman.core.ui.util

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.staticCompositionLocalOf

val LocalWindowSizeConfiguration = staticCompositionLocalOf<WindowSizeClass> { error("No window size provided") }
