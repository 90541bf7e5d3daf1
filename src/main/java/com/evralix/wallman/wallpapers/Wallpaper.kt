/*
 * The wallpaper catalog model. Entries are filled in by configuration objects applied to fresh
 * WallpaperDSL builders, which are then read through WallpaperI. Each entry belongs to a pack and
 * a category and holds dynamic and static variants. The catalog list is built once, when this
 * file's top-level values are first used.
 */
package com.evralix.wallman.wallpapers

import com.evralix.wallman.categories.api.WallpaperCategory
import com.evralix.wallman.core.data.Coordinates
import com.evralix.wallman.core.data.Destination
import com.evralix.wallman.core.data.Destinations
import com.evralix.wallman.core.data.Polyglot

/**
 * A catalog entry as the screens show it.
 */
interface WallpaperI {
    val parent: WallpaperPacks
    val category: WallpaperCategory
    val shortName: Polyglot
    val previewName: Polyglot
    val description: Polyglot?
    val previewRes: String?
    val dynamicWallpapers: List<DynamicWallpaper>
    val staticWallpapers: List<StaticWallpaperDSL>
}

class WallpaperDSL : WallpaperI {
    /**
     * lateinit, so reading parent, category, shortName or previewName before a configuration sets
     * it throws.
     */
    override lateinit var parent: WallpaperPacks
    override lateinit var category: WallpaperCategory
    override lateinit var shortName: Polyglot
    override lateinit var previewName: Polyglot
    override var description: Polyglot? = null
    override var previewRes: String? = null
    var coordinates: Coordinates? = null
    override val dynamicWallpapers = mutableListOf<DynamicWallpaper>()
    override val staticWallpapers = mutableListOf<StaticWallpaperDSL>()

    fun dynamicWallpaper(x: (DynamicWallpaperDSL) -> Unit) {
        // A fresh builder is configured by x and appended, so variants keep the order of the
        // calls.
        dynamicWallpapers += DynamicWallpaperDSL().also(x)
    }

    fun staticWallpaper(x: (StaticWallpaperDSL) -> Unit) {
        staticWallpapers += StaticWallpaperDSL().also(x)
    }
}

interface DynamicWallpaper {
    val previewName: Polyglot?
    val previewRes: String?
    val serviceName: String?

    enum class DynamicWallpaperCacheState {
        NotCached,
        Downloading,
        Cached,
        Installed
    }
}

class DynamicWallpaperDSL : DynamicWallpaper {
    override var previewName: Polyglot? = null
    override var previewRes: String? = null
    override var serviceName: String? = null
}

class StaticWallpaperDSL {
    var previewName: Polyglot? = null
    var previewRes: String? = null
    var remoteUrl: String? = null
}

/**
 * The installable package that holds a wallpaper's dynamic variants.
 */
enum class WallpaperPacks {
    P2;

    /**
     * E.g. P2 gives a package name ending in ".p2".
     */
    val packageName get() = "com.evralix.wallman.${name.lowercase()}"
}

/**
 * Falls back in order: the entry's own preview, then the first dynamic variant's, then the first
 * static variant's, or null if none is set.
 */
fun WallpaperI.firstPreviewRes(): String? =
    previewRes ?: dynamicWallpapers.firstOrNull()?.previewRes ?: staticWallpapers.firstOrNull()?.previewRes

/**
 * A live (dynamic) wallpaper keeps drawing on the home screen.
 */
fun WallpaperI.isPerformanceDemanding() = dynamicWallpapers.isNotEmpty()

/**
 * Each configuration object runs against its own new builder, so entries share no state.
 */
val wallpaperCatalog: List<WallpaperI> = listOf(HonoluluWallpaper, ImprintWallpaper).map { WallpaperDSL().also(it) }

/**
 * A lambda property, called on Destinations just like the extension functions.
 */
val MainDestination: Destinations.() -> Destination = { Destination("Explore") }

/** The details of the catalog entry at index id; "{id}" gives the route's pattern. */
fun Destinations.WallpaperDetailsDestination(id: String) = Destination("Wallpaper/$id")
