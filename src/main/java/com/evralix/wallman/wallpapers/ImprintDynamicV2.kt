/*
 * Configures the "Glimmer, Cream" dynamic variant through its preview name, preview resource and
 * serviceName. The V2 suffix recurs in previewRes and serviceName, and ImprintStaticV2 mirrors the
 * name texts and resource.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintDynamicV2 : (DynamicWallpaperDSL) -> Unit {
    override fun invoke(dynamicWallpaper: DynamicWallpaperDSL) {
        with(dynamicWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Cream",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u043a\u0440\u0435\u043c\u043e\u0432\u0430\u044f \u0444\u0430\u043d\u0442\u0430\u0437\u0438\u044f"
            )
            previewRes = "p2_imprint_v2_preview"
            serviceName = ".imprint.variations.ImprintWallpaperV2"
        }
    }
}
