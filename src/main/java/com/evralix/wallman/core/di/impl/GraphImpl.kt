/*
 * Builds the concrete modules from the application and hands an activity to the modules that need
 * one. The core module is built first because the other two take it.
 */
package com.evralix.wallman.core.di.impl

import android.app.Application
import com.evralix.wallman.core.di.Graph
import com.evralix.wallman.core.impl.CoreModuleImpl
import com.evralix.wallman.core.impl.applyActivity
import com.evralix.wallman.shared.GraphActivity
import com.evralix.wallman.wallpapers.impl.WallpapersModuleImpl
import com.evralix.wallman.widget.impl.WidgetModuleImpl
import com.evralix.wallman.widget.impl.applyActivity

internal class GraphImpl(application: Application) : Graph {
    override val coreModule = CoreModuleImpl(application)
    override val wallpapersModule = WallpapersModuleImpl(coreModule, application)
    /**
     * Property initializers run in order, so coreModule already exists when the other modules
     * receive it.
     */
    override val widgetModule = WidgetModuleImpl(coreModule)
}

internal fun GraphImpl.applyActivity(activity: GraphActivity) {
    // Core goes first, then the widget module gets the same activity.
    coreModule.applyActivity(activity)
    widgetModule.applyActivity(activity)
}
