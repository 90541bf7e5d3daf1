/*
 * Tests the everyday home-screen widget under Robolectric. bindWidget binds widget 42 to
 * EverydayWidgetReceiver and delivers an update broadcast, then polls until Glance knows the
 * widget. The first test runs the configuration activity for that id, then reads the shape it
 * stored in the widget's Glance preferences. The second test runs the WidgetUpdater worker before
 * and after binding and checks that the stored wallpaper matches the day's catalog entry.
 */
package com.evralix.wallman

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ActivityScenario
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.evralix.wallman.shared.MainActivity
import com.evralix.wallman.wallpapers.firstPreviewRes
import com.evralix.wallman.wallpapers.wallpaperCatalog
import com.evralix.wallman.widget.api.EverydayWidgetRepository
import com.evralix.wallman.widget.impl.EverydayWidgetConfigurationActivity
import com.evralix.wallman.widget.impl.EverydayWidgetReceiver
import com.evralix.wallman.widget.impl.WidgetUpdater
import com.evralix.wallman.widget.ui_widget.EverydayWidgetContent
import com.evralix.wallman.widget.ui_widget.ShapeKey
import com.evralix.wallman.widget.ui_widget.WallpaperKey
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * A getter, so each use creates a new GlanceAppWidgetManager for the app context.
     */
    private val glance get() = GlanceAppWidgetManager(app)

    /** Binds a new widget to the receiver and delivers the receiver's update broadcast. */
    private fun bindWidget(): Int {
        val id = 42
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, EverydayWidgetReceiver::class.java) }
        // The shadow records widget 42 as bound to the receiver's provider, without a launcher.
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, info)
        // Robolectric delivers no broadcast to this manifest's receivers, so it is registered here.
        app.registerReceiver(EverydayWidgetReceiver(), IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE), Context.RECEIVER_EXPORTED)
        // The broadcast names the new id, so the receiver handles exactly that widget.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // Runs 200 rounds of main-looper idling and sleeps only while Glance still lists no widget
        // ids, so the wait lasts about two seconds at most. getGlanceIds suspends, hence
        // runBlocking.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runBlocking { glance.getGlanceIds(EverydayWidgetContent::class.java) }.isEmpty()) Thread.sleep(10)
        }
        return id
    }

    @Test
    fun configurationStoresTheChosenShapeAndFinishesWithOk() {
        // Starting and closing MainActivity first builds the app graph, whose widget repository is
        // still the no-op one.
        Robolectric.buildActivity(MainActivity::class.java).use { it.setup() }
        assertEquals(EverydayWidgetRepository.NoopEverydayWidgetRepository, app.graph.widgetModule.widgetRepository)
        val id = bindWidget()
        val intent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(app, EverydayWidgetConfigurationActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        ActivityScenario.launchActivityForResult<EverydayWidgetConfigurationActivity>(intent).use { scenario ->
            rule.onNodeWithText("Square").assertExists()
            // The configuration activity replaces the no-op repository, so the test waits for that
            // before clicking a shape.
            rule.waitUntil(5_000) { app.graph.widgetModule.widgetRepository != EverydayWidgetRepository.NoopEverydayWidgetRepository }
            rule.onNodeWithText("Rounded").performClick()
            // scenario.result throws until the activity has finished, so runCatching turns it into
            // a poll.
            rule.waitUntil(5_000) { runCatching { scenario.result }.isSuccess }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            // The result must echo the configured widget id; 0 is only the default used when the
            // extra is missing.
            assertEquals(id, scenario.result.resultData.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
        }
        val state = runBlocking { getAppWidgetState(app, PreferencesGlanceStateDefinition, glance.getGlanceIdBy(id)) }
        // Choosing Rounded stores 1 under ShapeKey in the widget's state.
        assertEquals(1, state[ShapeKey])
    }

    @Test
    fun updaterStoresTheDaysWallpaperForEachWidget() = runBlocking {
        val worker = TestListenableWorkerBuilder<WidgetUpdater>(app).build()
        // With no widget bound, the worker must still succeed.
        assertTrue(worker.doWork() is ListenableWorker.Result.Success)
        val id = bindWidget()
        assertTrue(worker.doWork() is ListenableWorker.Result.Success)
        // The day's entry is the epoch day modulo the catalog size: for example, day 20000 with 12
        // entries picks index 8.
        val day = wallpaperCatalog[(LocalDate.now().toEpochDay() % wallpaperCatalog.size).toInt()]
        val state = getAppWidgetState(app, PreferencesGlanceStateDefinition, glance.getGlanceIdBy(id))
        // The widget stores that entry's first preview resource under WallpaperKey.
        assertEquals(day.firstPreviewRes(), state[WallpaperKey])
    }
}
