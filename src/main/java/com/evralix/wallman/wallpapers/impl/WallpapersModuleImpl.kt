package com.evralix.wallman.wallpapers.impl

import android.content.Context
import androidx.navigation.NavController
import com.evralix.wallman.core.data.module.CoreModule
import com.evralix.wallman.wallpapers.WallpaperManager
import com.evralix.wallman.wallpapers.WallpapersModule

internal class WallpapersModuleImpl(coreModule: CoreModule, context: Context) : WallpapersModule, CoreModule by coreModule {
    override val wallpaperManager = WallpaperManager(coreModule, context)
    override var navController: NavController? = null
}
