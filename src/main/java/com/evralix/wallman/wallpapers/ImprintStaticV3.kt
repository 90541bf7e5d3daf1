/*
 * Configures the static "Glimmer, Dazzling blue" variant. The name texts and preview resource
 * match ImprintDynamicV3, and previewRes and remoteUrl both hold p2_imprint_v3_preview.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintStaticV3 : (StaticWallpaperDSL) -> Unit {
    override fun invoke(staticWallpaper: StaticWallpaperDSL) {
        with(staticWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Dazzling blue",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u0441\u0430\u043f\u0444\u0438\u0440\u043e\u0432\u043e\u0435 \u043c\u0435\u0440\u0446\u0430\u043d\u0438\u0435"
            )
            previewRes = "p2_imprint_v3_preview"
            remoteUrl = "p2_imprint_v3_preview"
        }
    }
}
