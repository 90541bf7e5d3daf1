/*
 * Configures the static "Glimmer, Midnight blue" variant. Its name texts and preview resource
 * repeat ImprintDynamicV6's, and remoteUrl equals previewRes.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintStaticV6 : (StaticWallpaperDSL) -> Unit {
    override fun invoke(staticWallpaper: StaticWallpaperDSL) {
        with(staticWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Midnight blue",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u0441\u0438\u043d\u044f\u044f \u0432\u0435\u0447\u043d\u043e\u0441\u0442\u044c"
            )
            previewRes = "p2_imprint_v6_preview"
            remoteUrl = "p2_imprint_v6_preview"
        }
    }
}
