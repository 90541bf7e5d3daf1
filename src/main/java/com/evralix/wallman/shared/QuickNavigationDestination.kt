/*
 * Declares the fixed quick-navigation entries that pair a destination with a Polyglot label and
 * its filled and outlined icons. quickAccessibleDestinations is a persistent list of three entries
 * built when the file's top-level values are initialized. Each entry's destination comes from an
 * extension on Destinations, one of them defined in the settings overview API.
 */
package com.evralix.wallman.shared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.ImageVector
import com.evralix.wallman.categories.api.CategoriesDestination
import com.evralix.wallman.core.data.Destination
import com.evralix.wallman.core.data.Destinations
import com.evralix.wallman.core.data.Polyglot
import com.evralix.wallman.core.data.Strings
import com.evralix.wallman.settings.overview.api.SettingsOverviewDestination
import com.evralix.wallman.ui.icons.AutoAwesome
import com.evralix.wallman.ui.icons.Folder
import com.evralix.wallman.wallpapers.MainDestination
import kotlinx.collections.immutable.persistentListOf

data class QuickNavigationDestination(
    val destination: Destination,
    val previewName: Polyglot,
    val filledIcon: ImageVector,
    val outlinedIcon: ImageVector = filledIcon
)

/**
 * The order is main, categories, then settings overview, and the persistent list cannot be changed
 * after creation.
 */
val quickAccessibleDestinations = persistentListOf(
    QuickNavigationDestination(Destinations.MainDestination(), Strings.explore, Icons.Filled.AutoAwesome),
    QuickNavigationDestination(Destinations.CategoriesDestination(), Strings.categories, Icons.Filled.Folder, Icons.Outlined.Folder),
    QuickNavigationDestination(Destinations.SettingsOverviewDestination(), Strings.more, Icons.Filled.Info, Icons.Outlined.Info)
)
