/*
 * Android implementations of the core services. Permission checks ask the package manager, and
 * activity launches go through whichever context was set last. Settings persist the animation type
 * in private shared preferences and mirror it in a StateFlow. The app list is read from the
 * package manager and kept current by a package broadcast receiver that is registered while
 * loaded.
 */
package com.evralix.wallman.core.impl

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.core.content.ContextCompat
import com.evralix.wallman.core.data.AnimationType
import com.evralix.wallman.core.data.module.ApplicationSettings
import com.evralix.wallman.core.data.module.AppsProvider
import com.evralix.wallman.core.data.module.IntentHandler
import com.evralix.wallman.core.data.module.Loadable
import com.evralix.wallman.core.data.module.Permission
import com.evralix.wallman.core.data.module.PermissionHandler
import com.evralix.wallman.core.data.module.Settings
import com.evralix.wallman.core.data.module.WindowProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.reflect.KClass

internal class PermissionHandlerImpl(private val activity: Activity) : PermissionHandler {
    override fun isPermissionGranted(permission: Permission) = when (permission) {
        // Reports whether this app may request package installs.
        Permission.InstallUnknownApps -> activity.packageManager.canRequestPackageInstalls()
    }
}

internal class WindowProviderImpl(override val windowSize: WindowSizeClass) : WindowProvider

internal class IntentHandlerImpl(private var context: Context) : IntentHandler {
    override fun setActivityContext(activity: Activity) {
        // Swapping the starting context for an activity lets startActivity run without the
        // new-task flag that a non-activity context needs.
        context = activity
    }

    override fun goToActivity(activity: KClass<*>, extras: Map<String, String>) {
        context.startActivity(Intent(context, activity.java).apply { extras.forEach { (key, value) -> putExtra(key, value) } })
    }
}

internal class ApplicationSettingsImpl(context: Context) : ApplicationSettings {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    /**
     * The stored name is read once, at construction. A missing key falls back to Slide, while a
     * stored name that matches no constant makes valueOf throw.
     */
    private val settings = MutableStateFlow(
        Settings(AnimationType.valueOf(preferences.getString("animation_type", null) ?: AnimationType.Slide.name))
    )

    override fun settings() = settings.asStateFlow()

    override fun update(settings: Settings) {
        // apply writes to disk in the background; the flow is set right after, so observers see
        // the new value at once.
        preferences.edit().putString("animation_type", settings.animationType.name).apply()
        this.settings.value = settings
    }
}

/**
 * While loaded, follows packages being added and removed. Loads are counted, since the next
 * activity starts before the previous one stops.
 */
internal class AppsProviderImpl(private val context: Context) : AppsProvider, Loadable {
    override val apps = MutableStateFlow(emptySet<String>())
    /**
     * Outstanding loads: the receiver stays registered while this is above zero, e.g. load, load,
     * unload leaves it registered.
     */
    private var loads = 0
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = update()
    }

    override fun update() {
        // Flag 0 asks for no extra package details; the names go into a fresh set that replaces
        // the old one.
        apps.value = context.packageManager.getInstalledPackages(0).mapTo(HashSet()) { it.packageName }
    }

    override fun load() {
        if (loads++ > 0) return
        val filter = IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply {
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package broadcasts carry a package: data URI, so without this scheme the filter
            // would match none of them.
            addDataScheme("package")
        }
        // Not exported, yet system package broadcasts are still delivered to it.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun unload() {
        if (--loads == 0) context.unregisterReceiver(receiver)
    }
}
