/*
 * Configures the "Glimmer, Purple haze" dynamic variant by setting its preview name, its
 * p2_imprint_v5_preview resource and a V5 serviceName. ImprintStaticV5 holds matching name texts
 * and the same resource.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintDynamicV5 : (DynamicWallpaperDSL) -> Unit {
    override fun invoke(dynamicWallpaper: DynamicWallpaperDSL) {
        with(dynamicWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Purple haze",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u0444\u0438\u043e\u043b\u0435\u0442\u043e\u0432\u0430\u044f \u0434\u044b\u043c\u043a\u0430"
            )
            previewRes = "p2_imprint_v5_preview"
            serviceName = ".imprint.variations.ImprintWallpaperV5"
        }
    }
}
