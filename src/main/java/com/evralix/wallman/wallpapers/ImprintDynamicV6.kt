/*
 * Configures the "Glimmer, Midnight blue" dynamic variant with its preview name, preview resource
 * and V6 serviceName. The same name texts and resource appear in ImprintStaticV6, so change them
 * together.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintDynamicV6 : (DynamicWallpaperDSL) -> Unit {
    override fun invoke(dynamicWallpaper: DynamicWallpaperDSL) {
        with(dynamicWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Midnight blue",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u0441\u0438\u043d\u044f\u044f \u0432\u0435\u0447\u043d\u043e\u0441\u0442\u044c"
            )
            previewRes = "p2_imprint_v6_preview"
            serviceName = ".imprint.variations.ImprintWallpaperV6"
        }
    }
}
