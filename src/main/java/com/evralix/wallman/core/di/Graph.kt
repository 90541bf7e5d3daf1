/*
 * The app's dependency graph of three modules, reached by composables through LocalGraph, which
 * throws if read where no graph was provided.
 */
package com.evralix.wallman.core.di

import androidx.compose.runtime.staticCompositionLocalOf
import com.evralix.wallman.core.data.module.CoreModule
import com.evralix.wallman.wallpapers.WallpapersModule
import com.evralix.wallman.widget.api.WidgetModule

interface Graph {
    val coreModule: CoreModule
    val wallpapersModule: WallpapersModule
    val widgetModule: WidgetModule
}

val LocalGraph = staticCompositionLocalOf<Graph> { error("No Graph provided") }
