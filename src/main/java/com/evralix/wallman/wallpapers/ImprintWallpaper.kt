/*
 * Fills in a catalog entry that groups six live and six still variants under one pack and
 * category. The variants are listed in the order of the calls.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.categories.api.WallpaperCategory
import com.evralix.wallman.core.data.simplifiedLocaleOf

object ImprintWallpaper : (WallpaperDSL) -> Unit {

    override fun invoke(wallpaper: WallpaperDSL) {
        with(wallpaper) {
            parent = WallpaperPacks.P2
            category = WallpaperCategory.Peaceful
            // The variants' common name prefix, so the preview comes from the first variant.
            shortName = simplifiedLocaleOf(
                "Glimmer",
                "\u0426\u0432\u0435\u0442\u043e\u0444\u043e\u0440\u043c\u044b"
            )
            // Reuses shortName, so shortName must be set first or the lateinit read throws.
            previewName = shortName
            // When the entry sets no previewRes, firstPreviewRes falls back to this first dynamic
            // variant's preview.
            dynamicWallpaper(ImprintDynamicV1)
            dynamicWallpaper(ImprintDynamicV2)
            dynamicWallpaper(ImprintDynamicV3)
            dynamicWallpaper(ImprintDynamicV4)
            dynamicWallpaper(ImprintDynamicV5)
            dynamicWallpaper(ImprintDynamicV6)
            staticWallpaper(ImprintStaticV1)
            staticWallpaper(ImprintStaticV2)
            staticWallpaper(ImprintStaticV3)
            staticWallpaper(ImprintStaticV4)
            staticWallpaper(ImprintStaticV5)
            staticWallpaper(ImprintStaticV6)
        }
    }
}
