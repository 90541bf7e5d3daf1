package com.evralix.wallman.widget.impl

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.evralix.wallman.core.data.Strings
import com.evralix.wallman.core.data.rememberString
import com.evralix.wallman.core.di.LocalGraph
import com.evralix.wallman.core.ui.theme.spacing
import com.evralix.wallman.shared.GraphActivity
import com.evralix.wallman.wallpapers.firstPreviewRes
import com.evralix.wallman.wallpapers.wallpaperCatalog
import com.evralix.wallman.widget.api.EverydayWidgetRepository
import com.evralix.wallman.widget.ui_widget.EverydayWidgetContent
import com.evralix.wallman.widget.ui_widget.EverydayWidgetShape
import com.evralix.wallman.widget.ui_widget.ShapeKey
import com.evralix.wallman.widget.ui_widget.WallpaperKey
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal fun createEverydayWidgetContent(): GlanceAppWidget = EverydayWidgetContent()

/**
 * Stores the preview of the day's wallpaper: the catalog is walked one entry a day.
 */
@Suppress("UNUSED_PARAMETER")
internal fun MutablePreferences.updateWallpaper(context: Context) {
    this[WallpaperKey] = wallpaperCatalog[(LocalDate.now().toEpochDay() % wallpaperCatalog.size).toInt()].firstPreviewRes()!!
}

private val Activity.appWidgetId
    get() = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

internal fun Activity.isWidgetConfiguration() =
    intent.action == AppWidgetManager.ACTION_APPWIDGET_CONFIGURE && appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID

internal fun currentWidgetShapeId(activity: Activity): Flow<Int?> = flow {
    val glanceId = GlanceAppWidgetManager(activity).getGlanceIdBy(activity.appWidgetId)
    emit(getAppWidgetState(activity, PreferencesGlanceStateDefinition, glanceId)[ShapeKey])
}

internal class EverydayWidgetRepositoryImpl(val shapeId: Int?, var activity: ComponentActivity) : EverydayWidgetRepository {
    override suspend fun saveShape(shapeId: Int) {
        val glanceId = GlanceAppWidgetManager(activity).getGlanceIdBy(activity.appWidgetId)
        updateAppWidgetState(activity, glanceId) { preferences ->
            preferences[ShapeKey] = shapeId
            preferences.updateWallpaper(activity)
        }
        createEverydayWidgetContent().update(activity, glanceId)
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
        )
        activity.finish()
    }
}

class EverydayWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget = createEverydayWidgetContent()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "everyday_widget",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<WidgetUpdater>(1, TimeUnit.DAYS).build()
        )
    }
}

class EverydayWidgetConfigurationActivity : GraphActivity() {
    @Composable
    override fun Content() {
        val widgetModule = LocalGraph.current.widgetModule
        val scope = rememberCoroutineScope()
        Column(Modifier.padding(MaterialTheme.spacing.medium)) {
            Text(rememberString(Strings.widgetShape), style = MaterialTheme.typography.titleLarge)
            EverydayWidgetShape.entries.forEach { shape ->
                Button({ scope.launch { widgetModule.widgetRepository.saveShape(shape.ordinal) } }) {
                    Text(rememberString(shape.title))
                }
            }
        }
    }
}
