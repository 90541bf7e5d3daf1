/*
 * Configures the static "Glimmer, Candy" variant. It uses the same name texts and preview resource
 * as ImprintDynamicV1, and remoteUrl is set to the same string as previewRes.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintStaticV1 : (StaticWallpaperDSL) -> Unit {
    override fun invoke(staticWallpaper: StaticWallpaperDSL) {
        with(staticWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Candy",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u043b\u0435\u0434\u0435\u043d\u0446\u043e\u0432\u043e\u0435 \u0430\u0441\u0441\u043e\u0440\u0442\u0438"
            )
            previewRes = "p2_imprint_v1_preview"
            remoteUrl = "p2_imprint_v1_preview"
        }
    }
}
