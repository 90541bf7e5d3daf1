package com.evralix.wallman.wallpapers.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evralix.wallman.wallpapers.DynamicWallpaper.DynamicWallpaperCacheState
import com.evralix.wallman.wallpapers.WallpaperI
import com.evralix.wallman.wallpapers.WallpapersModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class WallpaperDetailsViewModel(val wallpaper: WallpaperI, module: WallpapersModule) : ViewModel(),
    WallpapersModule by module {
    val downloadState = MutableStateFlow(DynamicWallpaperCacheState.NotCached)
    val performanceWarningProceeded = MutableStateFlow(false)
    val showPerformanceWarning = MutableStateFlow(false)

    /** Percent of the download button shown; 100 when no download runs. */
    val progress = MutableStateFlow(100f)
    val showPermissionRequest = MutableSharedFlow<Boolean>()
    var downloadJob: Job? = null

    init {
        viewModelScope.launch {
            wallpaperManager.cacheState(wallpaper.parent).collect { downloadState.value = it }
        }
    }

    fun onDownloadClick() {
        viewModelScope.launch(WallpaperDetailsViewModelExceptionHandler(viewModelScope, Dispatchers.Main, this)) {
            WallpaperDetailsViewModelOnDownloadClickAction(this@WallpaperDetailsViewModel)(viewModelScope)
        }
    }
}
