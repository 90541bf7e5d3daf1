/*
 * Holds the widget module's current repository, and delegates core services to the given core
 * module. For widget configuration activities, it rebuilds that repository from each shape id the
 * activity emits.
 */
package com.evralix.wallman.widget.impl

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.evralix.wallman.core.data.module.CoreModule
import com.evralix.wallman.core.data.module.throwable
import com.evralix.wallman.widget.api.EverydayWidgetRepository
import com.evralix.wallman.widget.api.WidgetModule
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WidgetModuleImpl(coreModule: CoreModule) : WidgetModule, CoreModule by coreModule {
    /**
     * Starts as the no-op repository until applyActivity assigns a real one, and each later shape
     * id replaces it.
     */
    override var widgetRepository: EverydayWidgetRepository = EverydayWidgetRepository.NoopEverydayWidgetRepository
}

internal fun WidgetModuleImpl.applyActivity(activity: ComponentActivity) {
    if (activity.isWidgetConfiguration()) with(activity) {
        // Collection runs on IO in the activity's lifecycle scope, so it stops when that lifecycle
        // is destroyed. Failures are logged back on Main.
        lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                lifecycleScope.launch(Dispatchers.Main) {
                    logger.throwable(throwable)
                }
            }
        ) {
            currentWidgetShapeId(activity).collect { shapeId ->
                val repository = EverydayWidgetRepositoryImpl(
                    shapeId, activity
                )
                repository.activity = activity
                widgetRepository = repository
            }
        }
    }
}
