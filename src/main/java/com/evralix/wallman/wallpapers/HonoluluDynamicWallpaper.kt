/*
 * Configures one live wallpaper variant: its two-language name, the name of its preview resource
 * and the service class it runs as.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object HonoluluDynamicWallpaper : (DynamicWallpaperDSL) -> Unit {
    override fun invoke(dynamicWallpaper: DynamicWallpaperDSL) {
        with(dynamicWallpaper) {
            previewName = simplifiedLocaleOf(
                "A walk in the clouds, Hawaii",
                "\u0410\u0442\u043c\u043e\u0441\u0444\u0435\u0440\u043d\u044b\u0435 \u044f\u0432\u043b\u0435\u043d\u0438\u044f, \u0413\u0430\u0432\u0430\u0439\u0438"
            )
            previewRes = "p2_honolulu_preview"
            serviceName = ".honolulu.HonoluluWallpaper"
        }
    }
}
