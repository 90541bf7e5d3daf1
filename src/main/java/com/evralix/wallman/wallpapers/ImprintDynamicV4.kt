/*
 * Configures the "Glimmer, Early morning" dynamic variant, whose preview name, preview resource
 * and serviceName all carry the V4 numbering. ImprintStaticV4 uses identical name texts and
 * resource, so keep them aligned.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintDynamicV4 : (DynamicWallpaperDSL) -> Unit {
    override fun invoke(dynamicWallpaper: DynamicWallpaperDSL) {
        with(dynamicWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Early morning",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u0440\u0430\u0441\u0441\u0432\u0435\u0442\u043d\u044b\u0435 \u043c\u043e\u0442\u0438\u0432\u044b"
            )
            previewRes = "p2_imprint_v4_preview"
            serviceName = ".imprint.variations.ImprintWallpaperV4"
        }
    }
}
