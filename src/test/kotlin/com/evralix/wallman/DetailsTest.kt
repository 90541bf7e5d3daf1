/*
 * Drives the wallpaper details screen of MainActivity under Robolectric. Each test opens a
 * wallpaper card, clicks the screen's buttons and checks three things: the state
 * WallpaperDetailsViewModel exposes, the intents the app starts and the pack file on disk.
 * Download tests run PackServer as a separate JVM process over a temporary folder and follow the
 * real download. The cancel test instead sets the view model's job, progress and state by hand.
 * viewModel and packFile are getters, so every access looks them up again in the app graph, and
 * viewModel needs the details screen to be on top first.
 */
package com.evralix.wallman

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.evralix.wallman.shared.MainActivity
import com.evralix.wallman.wallpapers.DynamicWallpaper.DynamicWallpaperCacheState
import com.evralix.wallman.wallpapers.WallpaperPacks
import com.evralix.wallman.wallpapers.viewmodel.WallpaperDetailsViewModel
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Starts stubs/PackServer.java on the port that packs_base_url names, serving the folder. */
fun startPackServer(folder: File): Process =
    ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/PackServer.java", folder.path, "8765")
        .redirectErrorStream(true).start().also { it.inputStream.bufferedReader().readLine() }

@RunWith(RobolectricTestRunner::class)
class DetailsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    /**
     * The file the wallpaper manager uses for pack P2. The tests write it to make the pack count
     * as cached, and read its length after a download; the installer URI asserted below ends in
     * p2.apk, matching this pack.
     */
    private val packFile get() = app.graph.wallpapersModule.wallpaperManager.packFile(WallpaperPacks.P2)
    /**
     * Scoped to the navigation entry currently on top, so it yields the details screen's own
     * instance only after openHonolulu has navigated there. The !! throws while no controller or
     * entry exists.
     */
    private val viewModel
        get() = ViewModelProvider(app.graph.wallpapersModule.navController!!.currentBackStackEntry!!)[WallpaperDetailsViewModel::class.java]

    /**
     * Several nodes may carry this description, so the first one is clicked. waitForIdle lets
     * navigation settle before viewModel is read.
     */
    private fun openHonolulu() {
        rule.onAllNodesWithContentDescription("A walk in the clouds, Hawaii").onFirst().performClick()
        rule.waitForIdle()
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. The compose rule's
     * waitUntil advances its frame clock, which slows a running download to a crawl. */
    private fun waitFor(condition: () -> Boolean) = repeat(1000) {
        // Once the condition holds, the remaining rounds only re-check it. The loop never fails by
        // itself, so the assertions after each call report a timeout.
        if (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Robolectric removes the intent it returns, so each call consumes one started activity; it
     * gives null when none is left.
     */
    private fun startedAction() = shadowOf(app).nextStartedActivity?.action

    @Test
    fun opensDetailsFromCardAndFromRandom() {
        openHonolulu()
        rule.onNodeWithText("Float by the clouds", substring = true).assertExists()
        rule.onNodeWithText("Download").assertExists()
        // The back press must run on the UI thread; it leaves the details screen so Random can
        // open another one.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("Random").performClick()
        rule.onNodeWithText("Download").assertExists()
    }

    @Test
    fun demandingWallpaperWarnsFirstThenDownloadsWithRisingProgress() {
        val folder = Files.createTempDirectory("packs").toFile()
        // Two million bytes, so the download reports progress in many steps rather than one jump.
        File(folder, "p2.apk").writeBytes(ByteArray(2_000_000) { it.toByte() })
        val server = startPackServer(folder)
        try {
            openHonolulu()
            // The first Download click only raises the warning; after Proceed, the second click
            // starts the download.
            rule.onNodeWithText("Download").performClick()
            rule.onNodeWithText("Demanding wallpaper").assertExists()
            rule.onNodeWithText("Proceed").performClick()
            val progress = mutableListOf<Float>()
            // Collecting starts before the second click, so progress from the start of the
            // download is recorded.
            CoroutineScope(Dispatchers.Unconfined).launch { viewModel.progress.collect { progress += it } }
            rule.onNodeWithText("Download").performClick()
            waitFor { viewModel.downloadState.value == DynamicWallpaperCacheState.Cached }
            rule.onNodeWithText("Install").assertExists()
            // Values of 100 are dropped because progress sits at 100 outside a download, as the
            // cancel test expects. The rest must number more than two and never fall: for example,
            // 3, 40, 80 passes, while 40, 12 fails the sorted comparison.
            val loading = progress.filter { it < 100f }
            assertTrue(loading.size > 2 && loading == loading.sorted())
            assertEquals(2_000_000L, packFile.length())
        } finally {
            server.destroy()
        }
    }

    @Test
    fun clickWhileDownloadingCancels() {
        openHonolulu()
        // A bare Job with Downloading state and 40 percent progress makes the screen show Cancel
        // without any network.
        val job = Job()
        viewModel.downloadJob = job
        viewModel.progress.value = 40f
        viewModel.downloadState.value = DynamicWallpaperCacheState.Downloading
        rule.onNodeWithText("Cancel").performClick()
        // Cancel must cancel the job, clear it, put progress back to 100 and the state back to
        // NotCached.
        rule.waitUntil { viewModel.downloadState.value == DynamicWallpaperCacheState.NotCached }
        assertTrue(job.isCancelled)
        assertNull(viewModel.downloadJob)
        assertEquals(100f, viewModel.progress.value)
    }

    @Test
    fun cachedPackAsksForThePermissionThenStartsTheInstaller() {
        // Any content in the pack file is enough for the screen to offer Install instead of
        // Download.
        packFile.parentFile!!.mkdirs()
        packFile.writeText("pack")
        openHonolulu()
        rule.onNodeWithText("Install").performClick()
        rule.waitForIdle()
        // Without permission to request package installs, the first Install opens the
        // unknown-sources settings.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, startedAction())
        // Once the permission is granted, the same button starts a view intent for the pack's
        // content URI.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        rule.onNodeWithText("Install").performClick()
        rule.waitForIdle()
        val installer = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, installer.action)
        assertEquals("content://com.evralix.wallman.packs/packs/p2.apk", installer.dataString)
    }

    @Test
    fun installedPackIsUninstalled() {
        // Registering a package under P2's name and refreshing appsProvider makes the screen offer
        // Delete, which starts a delete intent.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = WallpaperPacks.P2.packageName })
        app.graph.coreModule.appsProvider.update()
        openHonolulu()
        rule.onNodeWithText("Delete").performClick()
        rule.waitForIdle()
        assertEquals(Intent.ACTION_DELETE, startedAction())
    }

    @Test
    fun failedDownloadReturnsToNotCachedAndLogs() {
        openHonolulu()
        // Setting this flag skips the performance warning, so each Download click starts a
        // download at once.
        viewModel.performanceWarningProceeded.value = true
        // In an empty folder, PackServer answers 404 to the pack request.
        val server = startPackServer(Files.createTempDirectory("empty").toFile())
        try {
            // Missing file, then server down.
            for (failures in 1..2) {
                // In the second round the server process is killed, so the request fails to
                // connect at all.
                if (failures == 2) server.destroy()
                rule.onNodeWithText("Download").performClick()
                // Each failure must add exactly one log entry under the WallMan tag, so the count
                // equals the round number.
                waitFor { ShadowLog.getLogsForTag("WallMan").size == failures }
                assertEquals(failures, ShadowLog.getLogsForTag("WallMan").size)
                assertEquals(DynamicWallpaperCacheState.NotCached, viewModel.downloadState.value)
                // A failed download must leave no pack file behind.
                assertFalse(packFile.exists())
            }
        } finally {
            server.destroy()
        }
    }
}
