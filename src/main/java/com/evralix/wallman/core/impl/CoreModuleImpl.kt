package com.evralix.wallman.core.impl

import android.app.Activity
import androidx.compose.material3.windowsizeclass.WindowSizeClass

/**
 * Each call replaces the permission handler and rebinds intent handling to the given activity.
 */
internal fun CoreModuleImpl.applyActivity(activity: Activity) {
    permissionHandler = PermissionHandlerImpl(activity)
    intentHandler.setActivityContext(activity)
}

internal fun CoreModuleImpl.applyWindowSize(windowSize: WindowSizeClass) {
    windowProvider = WindowProviderImpl(windowSize)
}
