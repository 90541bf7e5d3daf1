/*
 * Configures the "Glimmer, Candy" dynamic variant with a two-text preview name, a preview resource
 * and a serviceName. ImprintStaticV1 repeats the same name texts and preview resource, so edit
 * both objects together.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintDynamicV1 : (DynamicWallpaperDSL) -> Unit {
    override fun invoke(dynamicWallpaper: DynamicWallpaperDSL) {
        with(dynamicWallpaper) {
            previewName = simplifiedLocaleOf(
                "Glimmer, Candy",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b: \u043b\u0435\u0434\u0435\u043d\u0446\u043e\u0432\u043e\u0435 \u0430\u0441\u0441\u043e\u0440\u0442\u0438"
            )
            previewRes = "p2_imprint_v1_preview"
            serviceName = ".imprint.variations.ImprintWallpaperV1"
        }
    }
}
