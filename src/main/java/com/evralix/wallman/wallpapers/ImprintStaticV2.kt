/*
 * Configures the static "Glimmer, Cream" variant, mirroring ImprintDynamicV2's name texts and
 * preview resource. Here remoteUrl repeats the previewRes string p2_imprint_v2_preview.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintStaticV2 : (StaticWallpaperDSL) -> Unit {
    override fun invoke(staticWallpaper: StaticWallpaperDSL) {
        with(staticWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Cream",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u043a\u0440\u0435\u043c\u043e\u0432\u0430\u044f \u0444\u0430\u043d\u0442\u0430\u0437\u0438\u044f"
            )
            previewRes = "p2_imprint_v2_preview"
            remoteUrl = "p2_imprint_v2_preview"
        }
    }
}
