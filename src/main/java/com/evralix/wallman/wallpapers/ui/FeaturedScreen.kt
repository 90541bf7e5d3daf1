/*
 * Renders the featured wallpapers screen. The public overload gets a MainViewModel through a
 * remembered factory, collects its state with lifecycle awareness and passes that state to the
 * private overload that draws the screen. The private overload places a carousel of recent
 * featured wallpapers above a card list, and the wallpaper the carousel scrolls to sets the list's
 * background image. Wallpaper clicks and random-wallpaper requests go back to the view model as
 * events through state.onEvent, and mainScreen registers the screen in the nav graph under
 * MainDestination.
 */
package com.evralix.wallman.wallpapers.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evralix.animateaslifestyle.material3.isCompact
import com.evralix.wallman.core.data.Destinations
import com.evralix.wallman.core.data.MaterialNavGraphBuilder
import com.evralix.wallman.core.data.Strings
import com.evralix.wallman.core.data.ViewModelFactory
import com.evralix.wallman.core.data.bitmapAsset
import com.evralix.wallman.core.data.flatComposable
import com.evralix.wallman.core.data.rememberString
import com.evralix.wallman.core.ui.theme.spacing
import com.evralix.wallman.core.ui.util.LocalWindowSizeConfiguration
import com.evralix.wallman.wallpapers.MainDestination
import com.evralix.wallman.wallpapers.WallpaperI
import com.evralix.wallman.wallpapers.WallpapersModule
import com.evralix.wallman.wallpapers.firstPreviewRes
import com.evralix.wallman.wallpapers.ui.components.FeaturedWallpapersCarousel
import com.evralix.wallman.wallpapers.ui.components.FilteredWallpaperCards
import com.evralix.wallman.wallpapers.viewmodel.MainViewModel
import kotlinx.collections.immutable.toImmutableList

context(WallpapersModule)
@Composable
fun FeaturedScreen(modifier: Modifier = Modifier) {
    // remember keeps one factory across recompositions, and viewModel() calls it only when no
    // MainViewModel exists yet for the current owner.
    val viewModelFactory = remember {
        ViewModelFactory {
            MainViewModel()
        }
    }
    val viewModel = viewModel<MainViewModel>(factory = viewModelFactory)
    // Collection pauses while the lifecycle is below STARTED, so the screen redraws only while it
    // is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    FeaturedScreen(state, modifier)
}

@Composable
private fun FeaturedScreen(state: MainViewModel.MainScreenState, modifier: Modifier = Modifier) {
    // Both start as null, so the list has no background until the carousel first reports a
    // scrolled wallpaper.
    var selectedWallpaper: WallpaperI? by remember { mutableStateOf(null) }
    var currentImageAsset: String? by remember { mutableStateOf(null) }

    // Background follows the wallpaper currently shown in the carousel
    LaunchedEffect(selectedWallpaper) {
        // Reruns on every change of selectedWallpaper, and a null selection sets the asset back to
        // null.
        currentImageAsset = selectedWallpaper?.firstPreviewRes()
    }

    val wsc = LocalWindowSizeConfiguration.current
    // Keyed on the window size and the list, so the slice is rebuilt only when one of them
    // changes; with 12 featured wallpapers a compact window keeps indices 7 to 11 and a larger one
    // keeps 2 to 11, while a shorter list is kept whole.
    val featuredWallpapers = remember(wsc, state.featuredWallpapers) {
        state.featuredWallpapers.takeLast(if (wsc.isCompact) 5 else 10).toImmutableList()
    }
    FilteredWallpaperCards(
        openWallpaper = {
            state.onEvent(MainViewModel.MainScreenEvent.ClickOnWallpaper(it))
        },
        itemsTitle = rememberString(Strings.exploreNew),
        modifier = modifier,
        addition = {
            FeaturedWallpapersCarousel(
                wallpapers = featuredWallpapers,
                openWallpaper = { state.onEvent(MainViewModel.MainScreenEvent.ClickOnWallpaper(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = MaterialTheme.spacing.extraLarge),
                onWallpaperScroll = {
                    selectedWallpaper = it
                }
            )
        },
        wallpapers = state.wallpapers,
        addStickyHeader = true,
        onRandomWallpaper = {
            state.onEvent(MainViewModel.MainScreenEvent.RandomWallpaper)
        },
        background = currentImageAsset?.bitmapAsset()
    )
}

context(WallpapersModule)
fun MaterialNavGraphBuilder.mainScreen() {
    // The public overload needs the WallpapersModule context, which this builder function receives
    // through its own context parameter.
    flatComposable(MainDestination(Destinations)) {
        FeaturedScreen()
    }
}
