/*
 * Describes the Honolulu wallpaper entry. Run against a WallpaperDSL, it fills in the pack,
 * category, names, description, preview resource and coordinates, then attaches the dynamic and
 * static variants by handing over their configuring objects. The object is itself a (WallpaperDSL)
 * -> Unit, so it can be passed wherever such a function is expected. Inside with(...), each bare
 * assignment targets the given DSL.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.categories.api.WallpaperCategory
import com.evralix.wallman.core.data.Coordinates
import com.evralix.wallman.core.data.simplifiedLocaleOf

object HonoluluWallpaper : (WallpaperDSL) -> Unit {

    override fun invoke(wallpaper: WallpaperDSL) {
        with(wallpaper) {
            parent = WallpaperPacks.P2
            category = WallpaperCategory.Peaceful
            // Each simplifiedLocaleOf call here takes the English text first and a Unicode-escaped
            // text second, so both must be edited together.
            shortName = simplifiedLocaleOf(
                "A walk in the clouds",
                "\u0410\u0442\u043c\u043e\u0441\u0444\u0435\u0440\u043d\u044b\u0435 \u044f\u0432\u043b\u0435\u043d\u0438\u044f"
            )
            previewName = simplifiedLocaleOf(
                "A walk in the clouds, Hawaii",
                "\u0410\u0442\u043c\u043e\u0441\u0444\u0435\u0440\u043d\u044b\u0435 \u044f\u0432\u043b\u0435\u043d\u0438\u044f, \u0413\u0430\u0432\u0430\u0439\u0438"
            )
            description = simplifiedLocaleOf(
                "Float by the clouds and frequent rain showers that earned Hawaii the nickname “rainbow state.” Kāneʻohe, Hawaii, United States",
                "\u041f\u0440\u043e\u043f\u043b\u044b\u0432\u0438\u0442\u0435 \u043d\u0430\u0434 \u043e\u0441\u0442\u0440\u043e\u0432\u0430\u043c\u0438 \u0432\u043c\u0435\u0441\u0442\u0435 \u0441 \u043e\u0431\u043b\u0430\u043a\u0430\u043c\u0438 \u0438 \u043f\u0440\u043e\u043b\u0438\u0432\u043d\u044b\u043c\u0438 \u0434\u043e\u0436\u0434\u044f\u043c\u0438, \u0438\u0437-\u0437\u0430 \u043a\u043e\u0442\u043e\u0440\u044b\u0445 \u0413\u0430\u0432\u0430\u0439\u0438 \u043f\u043e\u043b\u0443\u0447\u0438\u043b\u0438 \u043f\u0440\u043e\u0437\u0432\u0438\u0449\u0435 \"\u0420\u0430\u0434\u0443\u0436\u043d\u044b\u0439 \u0448\u0442\u0430\u0442\". \u041a\u0430\u043d\u0435\u043e\u0445\u0435, \u0413\u0430\u0432\u0430\u0439\u0438, \u0421\u0428\u0410"
            )
            // This is the same string that HonoluluStaticWallpaper assigns to remoteUrl.
            previewRes = "p2_honolulu_preview"
            // Float literals hold about seven significant digits, so these values are stored only
            // approximately.
            coordinates = Coordinates.ExactCoordinates(21.403193f, -157.80019f)
            dynamicWallpaper(HonoluluDynamicWallpaper)
            staticWallpaper(HonoluluStaticWallpaper)
        }
    }
}
