/*
 * Assembles the Android implementations behind CoreModule from one Context, while permission
 * handling and window sizing arrive later through the two extension functions. Reading either
 * lateinit property before applyActivity or applyWindowSize has run throws
 * UninitializedPropertyAccessException.
 */
package com.evralix.wallman.core.impl

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import com.evralix.wallman.core.data.module.CoreModule
import com.evralix.wallman.core.data.module.Logger
import com.evralix.wallman.core.data.module.PermissionHandler
import com.evralix.wallman.core.data.module.WindowProvider

/**
 * Each call builds a new permission handler and retargets the intent handler, so a recreated
 * activity replaces the previous one.
 */
internal fun CoreModuleImpl.applyActivity(activity: Activity) {
    permissionHandler = PermissionHandlerImpl(activity)
    intentHandler.setActivityContext(activity)
}

internal fun CoreModuleImpl.applyWindowSize(windowSize: WindowSizeClass) {
    windowProvider = WindowProviderImpl(windowSize)
}

internal class CoreModuleImpl(context: Context) : CoreModule {
    /**
     * Every message is logged at error level under the fixed tag WallMan.
     */
    override val logger = Logger { Log.e("WallMan", it) }
    override val scope = CoroutineScopeImpl(logger)
    override lateinit var permissionHandler: PermissionHandler
    override val intentHandler = IntentHandlerImpl(context)
    override lateinit var windowProvider: WindowProvider
    override val applicationSettings = ApplicationSettingsImpl(context)
    override val appsProvider = AppsProviderImpl(context)
}
