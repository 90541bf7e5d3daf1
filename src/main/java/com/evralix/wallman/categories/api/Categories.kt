/*
 * Wallpaper categories, each with a two-language title, plus the route of the categories screen.
 */
package com.evralix.wallman.categories.api

import com.evralix.wallman.core.data.Destination
import com.evralix.wallman.core.data.Destinations
import com.evralix.wallman.core.data.Polyglot
import com.evralix.wallman.core.data.simplifiedLocaleOf

enum class WallpaperCategory(val title: Polyglot) {
    Peaceful(simplifiedLocaleOf("Peaceful", "\u0421\u043f\u043e\u043a\u043e\u0439\u043d\u044b\u0435"))
}

/**
 * The categories screen registers under this same route, so navigating to it uses this string.
 */
fun Destinations.CategoriesDestination(): Destination = Destination("Categories")
