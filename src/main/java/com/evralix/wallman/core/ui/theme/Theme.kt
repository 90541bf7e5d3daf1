/*
 * The app theme: a dark or light Material color scheme that follows the system, plus the window
 * size class, computed from the current screen size and provided to all content. Spacing is a
 * fixed set of dimensions reached through MaterialTheme.spacing.
 */
package com.evralix.wallman.core.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.evralix.wallman.core.ui.util.LocalWindowSizeConfiguration

object Spacing {
    val medium = 16.dp
    val extraLarge = 32.dp
}

val MaterialTheme.spacing: Spacing
    get() = Spacing

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun WallManTheme(content: @Composable () -> Unit) {
    val configuration = LocalConfiguration.current
    // Uses the screen size in dp from the configuration, so the class updates on rotation or
    // resize.
    val windowSize = WindowSizeClass.calculateFromSize(DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp))
    MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
        CompositionLocalProvider(LocalWindowSizeConfiguration provides windowSize, content = content)
    }
}
