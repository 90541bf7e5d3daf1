/*
 * Contracts for the app-wide core services: logging, a coroutine scope, permission checks,
 * activity launching, window size, persisted settings and the list of installed apps. Parts that
 * also implement Loadable are gathered by loadables and must be loaded and unloaded in pairs with
 * the activity's lifecycle. Settings and the app list are exposed as StateFlow, so screens can
 * observe changes.
 */
package com.evralix.wallman.core.data.module

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import com.evralix.wallman.core.data.AnimationType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlin.reflect.KClass

interface CoreModule {
    val logger: Logger
    val scope: CoroutineScope
    val permissionHandler: PermissionHandler
    val intentHandler: IntentHandler
    val windowProvider: WindowProvider
    val applicationSettings: ApplicationSettings
    val appsProvider: AppsProvider
}

/**
 * The module's parts that hold something only while an activity is started.
 */
val CoreModule.loadables: List<Loadable>
    get() = listOf(permissionHandler, intentHandler, applicationSettings, appsProvider).filterIsInstance<Loadable>()

/**
 * Calls come in pairs; AppsProviderImpl counts them, so every load needs a matching unload.
 */
interface Loadable {
    fun load()
    fun unload()
}

enum class Permission {
    InstallUnknownApps
}

fun interface PermissionHandler {
    fun isPermissionGranted(permission: Permission): Boolean
}

interface IntentHandler {
    fun setActivityContext(activity: android.app.Activity)
    fun goToActivity(activity: KClass<*>, extras: Map<String, String>)
}

interface WindowProvider {
    val windowSize: WindowSizeClass
}

/**
 * Slide is the default, and ApplicationSettingsImpl also falls back to it when nothing is stored.
 */
data class Settings(val animationType: AnimationType = AnimationType.Slide)

interface ApplicationSettings {
    fun settings(): StateFlow<Settings>
    fun update(settings: Settings)
}

interface AppsProvider {
    /** Package names of the installed apps. */
    val apps: StateFlow<Set<String>>
    fun update()
}
