/*
 * Worker that refreshes every placed everyday widget. For each Glance id it rewrites the stored
 * wallpaper state, then redraws that widget, and it reports success.
 */
package com.evralix.wallman.widget.impl

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.evralix.wallman.widget.ui_widget.EverydayWidgetContent

internal class WidgetUpdater(private val context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val manager = GlanceAppWidgetManager(context)
        val widgets = manager.getGlanceIds(EverydayWidgetContent::class.java)
        // State is written before update so the redraw sees the new wallpaper. With no placed
        // widgets the loop does nothing and the work still succeeds.
        widgets.forEach { widget ->
            updateAppWidgetState(context, widget) { preferences ->
                preferences.updateWallpaper(context)
            }
            createEverydayWidgetContent().update(context, widget)
        }
        return Result.success()
    }
}
