package com.evralix.wallman.wallpapers.viewmodel

import androidx.lifecycle.ViewModel
import com.evralix.wallman.wallpapers.WallpaperI
import com.evralix.wallman.wallpapers.WallpapersModule
import com.evralix.wallman.wallpapers.wallpaperCatalog
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

context(WallpapersModule)
class MainViewModel : ViewModel() {
    val state: StateFlow<MainScreenState> = MutableStateFlow(
        MainScreenState(wallpaperCatalog.toImmutableList(), wallpaperCatalog.toImmutableList(), ::onEvent)
    )

    private fun onEvent(event: MainScreenEvent) = when (event) {
        is MainScreenEvent.ClickOnWallpaper -> openWallpaper(event.wallpaper)
        MainScreenEvent.RandomWallpaper -> openWallpaper(wallpaperCatalog.random())
    }

    data class MainScreenState(
        val featuredWallpapers: ImmutableList<WallpaperI>,
        val wallpapers: ImmutableList<WallpaperI>,
        val onEvent: (MainScreenEvent) -> Unit
    )

    sealed interface MainScreenEvent {
        data class ClickOnWallpaper(val wallpaper: WallpaperI) : MainScreenEvent
        data object RandomWallpaper : MainScreenEvent
    }
}
