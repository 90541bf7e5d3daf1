/*
 * Returns a suspending action for one press of the download control, chosen by the wallpaper's
 * current cache state: start a download, install, delete or cancel. A started download runs on the
 * IO dispatcher and is stored in model.downloadJob. The results it collects update
 * model.downloadState and model.progress, and the Downloading branch later reads the job to cancel
 * it. Uncaught failures of that job go to a handler that logs them on the main dispatcher.
 */
package com.evralix.wallman.wallpapers.viewmodel

import com.evralix.wallman.core.data.Result
import com.evralix.wallman.core.data.module.Permission
import com.evralix.wallman.core.data.module.throwable
import com.evralix.wallman.wallpapers.DynamicWallpaper
import com.evralix.wallman.wallpapers.isPerformanceDemanding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun WallpaperDetailsViewModelOnDownloadClickAction(
    model: WallpaperDetailsViewModel
): suspend (CoroutineScope) -> Unit = { scope: CoroutineScope ->
    when (model.downloadState.value) {
        DynamicWallpaper.DynamicWallpaperCacheState.NotCached -> {
            // For a performance-demanding wallpaper, this only shows the warning until
            // performanceWarningProceeded is true, so the download starts only on a press made
            // after that flag is set.
            if (!model.performanceWarningProceeded.value && model.wallpaper.isPerformanceDemanding()) {
                model.showPerformanceWarning.value = true
            } else {
                val exceptionHandler =
                    WallpaperDetailsViewModelOnDownloadClickExceptionHandler(
                        scope = scope,
                        dispatcher = Dispatchers.Main,
                        model = model
                    )
                model.downloadJob =
                    scope.launch(Dispatchers.IO + exceptionHandler) {
                        model.wallpaperManager.downloadWallpaperPack(model.wallpaper.parent)
                            .collect {
                                when (it) {
                                    is Result.Loading -> {
                                        model.downloadState.value =
                                            DynamicWallpaper.DynamicWallpaperCacheState.Downloading
                                        // Loading values are scaled to percent, so a value of 0.25
                                        // gives progress 25.
                                        model.progress.value = it.value * 100
                                    }

                                    is Result.Success -> {
                                        // Success fills the bar, but this collector leaves
                                        // downloadState unchanged.
                                        model.progress.value = 100f
                                    }

                                    is Result.Error -> {
                                        // An error puts the state back to NotCached, so the next
                                        // press takes the download branch again.
                                        model.downloadState.value =
                                            DynamicWallpaper.DynamicWallpaperCacheState.NotCached
                                        model.progress.value = 100f
                                    }
                                }
                            }
                    }
            }
        }

        DynamicWallpaper.DynamicWallpaperCacheState.Cached -> {
            // Installing needs the install-unknown-apps permission. Without it, this branch only
            // emits a permission request and installs nothing on this press.
            if (model.permissionHandler.isPermissionGranted(Permission.InstallUnknownApps)) {
                val result =
                    model.wallpaperManager.installWallpaperPack(model.wallpaper.parent)
                // An install failure is only logged, and the state is not changed here.
                if (result is Result.Error) {
                    model.logger.throwable(result.value)
                }
            } else {
                model.showPermissionRequest.emit(true)
            }
        }

        DynamicWallpaper.DynamicWallpaperCacheState.Installed -> {
            model.wallpaperManager.deleteWallpaperPack(model.wallpaper.parent)
        }

        // Cancelling stops the manager's download, cancels and drops the stored job, fills the bar
        // and resets the state to NotCached, so the next press starts a fresh download.
        DynamicWallpaper.DynamicWallpaperCacheState.Downloading -> {
            model.wallpaperManager.stopDownloadingWallpaperPack(model.wallpaper.parent)
            model.downloadJob?.cancel()
            model.downloadJob = null
            model.progress.value = 100f
            model.downloadState.value = DynamicWallpaper.DynamicWallpaperCacheState.NotCached
        }
    }
}
