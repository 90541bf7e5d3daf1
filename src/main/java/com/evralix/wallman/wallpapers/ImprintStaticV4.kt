/*
 * Configures the static "Glimmer, Early morning" variant, sharing ImprintDynamicV4's name texts
 * and preview resource. The remoteUrl value is the same string as previewRes.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintStaticV4 : (StaticWallpaperDSL) -> Unit {
    override fun invoke(staticWallpaper: StaticWallpaperDSL) {
        with(staticWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Early morning",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u0440\u0430\u0441\u0441\u0432\u0435\u0442\u043d\u044b\u0435 \u043c\u043e\u0442\u0438\u0432\u044b"
            )
            previewRes = "p2_imprint_v4_preview"
            remoteUrl = "p2_imprint_v4_preview"
        }
    }
}
