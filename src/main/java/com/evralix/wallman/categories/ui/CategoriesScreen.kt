/*
 * Registers the categories screen, where the user picks a category with filter chips and sees the
 * catalog entries in it. The selection is kept by rememberSaveable, so it survives configuration
 * changes. The filtered list is recomputed only when the category changes. Opening a card and
 * picking a random entry both go through openWallpaper from the WallpapersModule context receiver.
 */
package com.evralix.wallman.categories.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.evralix.wallman.categories.api.CategoriesDestination
import com.evralix.wallman.categories.api.WallpaperCategory
import com.evralix.wallman.core.data.Destinations
import com.evralix.wallman.core.data.MaterialNavGraphBuilder
import com.evralix.wallman.core.data.flatComposable
import com.evralix.wallman.core.data.rememberString
import com.evralix.wallman.core.ui.theme.spacing
import com.evralix.wallman.wallpapers.WallpapersModule
import com.evralix.wallman.wallpapers.ui.components.FilteredWallpaperCards
import com.evralix.wallman.wallpapers.wallpaperCatalog

context(WallpapersModule)
fun MaterialNavGraphBuilder.categoriesScreen() {
    flatComposable(Destinations.CategoriesDestination()) {
        // Starts on the first declared category; an enum value can be saved because enums are
        // Serializable.
        var category by rememberSaveable { mutableStateOf(WallpaperCategory.entries.first()) }
        // Keyed on category, so the filter over the catalog runs again only after a chip changes
        // it.
        val wallpapers = remember(category) { wallpaperCatalog.filter { it.category == category } }
        FilteredWallpaperCards(
            openWallpaper = { openWallpaper(it) },
            itemsTitle = rememberString(category.title),
            addition = {
                Row(Modifier.padding(horizontal = MaterialTheme.spacing.medium)) {
                    WallpaperCategory.entries.forEach {
                        // Tapping a chip only sets category; the remember key above then refilters
                        // the list and the title follows.
                        FilterChip(it == category, { category = it }, { Text(rememberString(it.title)) })
                    }
                }
            },
            wallpapers = wallpapers,
            onRandomWallpaper = { openWallpaper(wallpapers.random()) }
        )
    }
}
