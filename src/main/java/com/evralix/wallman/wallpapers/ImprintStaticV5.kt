/*
 * Configures the static "Glimmer, Purple haze" variant with the same name texts and preview
 * resource as ImprintDynamicV5. It assigns remoteUrl the identical p2_imprint_v5_preview string.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintStaticV5 : (StaticWallpaperDSL) -> Unit {
    override fun invoke(staticWallpaper: StaticWallpaperDSL) {
        with(staticWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Purple haze",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u0444\u0438\u043e\u043b\u0435\u0442\u043e\u0432\u0430\u044f \u0434\u044b\u043c\u043a\u0430"
            )
            previewRes = "p2_imprint_v5_preview"
            remoteUrl = "p2_imprint_v5_preview"
        }
    }
}
