package com.evralix.wallman

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onFirst
import com.evralix.wallman.core.data.AndroidBitmapAssetStore
import com.evralix.wallman.core.data.module.loadables
import com.evralix.wallman.shared.MainActivity
import com.evralix.wallman.shared.WallManApp
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowProcess

val app get() = RuntimeEnvironment.getApplication() as WallManApp

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun backgroundPixel(): Int {
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(8, 8)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun startShowsExploreWithCatalogAndCarouselBackground() {
        listOf("Explore", "Categories", "More", "Explore new", "Random").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Explore").assertIsSelected()
        rule.onAllNodesWithContentDescription("A walk in the clouds, Hawaii").onFirst().assertExists()
        rule.onAllNodesWithContentDescription("Glimmer").onFirst().assertExists()
        // Honolulu's blue-green preview is first behind the screen; the swipe brings Glimmer's pink one.
        assertTrue(Color.green(backgroundPixel()) > Color.red(backgroundPixel()))
        rule.onAllNodesWithContentDescription("A walk in the clouds, Hawaii").onFirst().performTouchInput { swipeLeft() }
        rule.waitForIdle()
        assertTrue(Color.red(backgroundPixel()) > Color.green(backgroundPixel()))
        // Below the carousel and the header, the list holds a card per wallpaper.
        rule.onAllNodes(hasScrollAction()).onFirst().performScrollToIndex(3)
        rule.onNodeWithContentDescription("Glimmer").assertIsDisplayed()
    }

    @Test
    fun crashRelaunchesOnceThenOnlyFinishes() {
        // Each activity is destroyed at the end, so that its composition does not outlive the test.
        val relaunch = Robolectric.buildActivity(MainActivity::class.java).use { controller ->
            val first = controller.setup().get()
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("boom"))
            assertTrue(first.isFinishing)
            // The main thread's loop may be dead, so the process must go for the relaunch to run.
            assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
            shadowOf(first).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, relaunch.component!!.className)
        assertEquals("1", relaunch.getStringExtra("restart_count"))
        Robolectric.buildActivity(MainActivity::class.java, relaunch).use { controller ->
            val second = controller.setup().get()
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("boom"))
            assertNull(shadowOf(second).nextStartedActivity)
            assertTrue(second.isFinishing)
        }
    }

    @Test
    fun startedActivityFollowsPackagesAndResumeRefreshesThem() {
        val core = app.graph.coreModule
        assertTrue(core.appsProvider in core.loadables)
        fun install(name: String) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = name })
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:$name")))
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        install("pack.loaded")
        assertTrue("pack.loaded" in core.appsProvider.apps.value)
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
        install("pack.unloaded")
        assertFalse("pack.unloaded" in core.appsProvider.apps.value)
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        assertTrue("pack.unloaded" in core.appsProvider.apps.value)
    }

    @Test
    fun unknownAssetThrows() {
        assertThrows(IllegalStateException::class.java) { AndroidBitmapAssetStore(app, MainScope()).get("p2_unknown") }
    }
}
