package com.evralix.wallman.wallpapers

import androidx.navigation.NavController
import com.evralix.wallman.core.data.Destinations
import com.evralix.wallman.core.data.module.CoreModule

interface WallpapersModule : CoreModule {
    val wallpaperManager: WallpaperManager

    /** The controller of the shown navigation host, set by Navigation. */
    var navController: NavController?

    fun openWallpaper(wallpaper: WallpaperI) {
        navController?.navigate(Destinations.WallpaperDetailsDestination("${wallpaperCatalog.indexOf(wallpaper)}").route)
    }
}
