/*
 * Configures a static wallpaper by setting only its remoteUrl on the given DSL.
 */
package com.evralix.wallman.wallpapers

object HonoluluStaticWallpaper : (StaticWallpaperDSL) -> Unit {

    override fun invoke(staticWallpaper: StaticWallpaperDSL) {
        with(staticWallpaper) {
            remoteUrl = "p2_honolulu_preview"
        }
    }
}
