/*
 * Configures the "Glimmer, Dazzling blue" dynamic variant by assigning its preview name, its
 * preview resource and the serviceName ending in V3. ImprintStaticV3 shares the same name texts
 * and preview resource.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintDynamicV3 : (DynamicWallpaperDSL) -> Unit {
    override fun invoke(dynamicWallpaper: DynamicWallpaperDSL) {
        with(dynamicWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Dazzling blue",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u0441\u0430\u043f\u0444\u0438\u0440\u043e\u0432\u043e\u0435 \u043c\u0435\u0440\u0446\u0430\u043d\u0438\u0435"
            )
            previewRes = "p2_imprint_v3_preview"
            serviceName = ".imprint.variations.ImprintWallpaperV3"
        }
    }
}
