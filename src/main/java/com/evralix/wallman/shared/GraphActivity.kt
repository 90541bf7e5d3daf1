/*
 * A base activity that connects the app-wide dependency graph to an activity and sets up the
 * Compose tree that subclasses draw into through Content(). onCreate attaches the activity to the
 * graph and installs a crash handler that logs, relaunches at most once and then kills the
 * process. It then hosts Content() inside providers for the graph and for an animation built from
 * the current settings. onStart and onStop load and unload the graph's loadables as a pair, and
 * onResume refreshes the apps provider.
 */
package com.evralix.wallman.shared

import android.os.Bundle
import android.os.Process
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evralix.wallman.core.data.Animation
import com.evralix.wallman.core.data.DurationSpec
import com.evralix.wallman.core.data.EasingSpec
import com.evralix.wallman.core.data.LocalAnimation
import com.evralix.wallman.core.data.module.loadables
import com.evralix.wallman.core.data.module.throwable
import com.evralix.wallman.core.di.impl.GraphImpl
import com.evralix.wallman.core.di.impl.applyActivity
import com.evralix.wallman.core.di.LocalGraph
import com.evralix.wallman.core.impl.applyWindowSize
import com.evralix.wallman.core.ui.theme.WallManTheme
import com.evralix.wallman.core.ui.util.LocalWindowSizeConfiguration

abstract class GraphActivity : ComponentActivity() {
    /**
     * This is resolved on first use, and the cast throws if the application is not a WallManApp.
     */
    internal val graph: GraphImpl by lazy { (this.application as WallManApp).graph }

    @Composable
    abstract fun Content()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The keep-on-screen condition is always false, so the splash screen goes away as soon as
        // the first frame is drawn.
        installSplashScreen().setKeepOnScreenCondition { false }
        super.onCreate(savedInstanceState)
        graph.applyActivity(this)

        // This replaces the process-wide default handler, so an uncaught exception on any thread
        // ends up here.
        Thread.setDefaultUncaughtExceptionHandler { _, throwable ->
            graph.coreModule.logger.throwable(throwable)
            // Relaunch the activity once after a crash, then give up
            val restartCount = intent.extras?.getString("restart_count")?.toIntOrNull() ?: 0
            println(restartCount)
            // Worked case: the first launch has no extra, so the count is 0 and the activity
            // relaunches with "1". A crash in the relaunched activity reads 1, so it only finishes
            // and kills the process.
            if (restartCount == 0) {
                graph.coreModule.intentHandler.goToActivity(this::class, mapOf("restart_count" to "1"))
            }
            finish()
            // The crashed thread may be the main one, so only a new process can run the relaunch.
            Process.killProcess(Process.myPid())
        }

        setContent {
            // Collection follows the lifecycle, so settings updates are not collected while the
            // activity is below STARTED.
            val settings by graph.coreModule.applicationSettings.settings()
                .collectAsStateWithLifecycle()
            val animationType = settings.animationType
            // This is keyed only on animationType, so the Animation is rebuilt when the type
            // changes and kept when other settings change.
            val animation =
                remember(animationType) {
                    Animation(
                        durations =
                            DurationSpec(),
                        easings =
                            EasingSpec(),
                        animationType = settings.animationType
                    )
                }
            CompositionLocalProvider(
                LocalGraph provides graph,
                LocalAnimation provides animation
            ) {
                WallManTheme {

                    val wsc = LocalWindowSizeConfiguration.current
                    // This pushes the window size into the core module once for each distinct
                    // configuration, not on every recomposition.
                    remember(wsc) { graph.coreModule.applyWindowSize(wsc) }

                    Content()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unload in onStop, so the loadables are loaded on start and unloaded on stop
        // of this activity.
        graph.coreModule.loadables.forEach { it.load() }
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the apps provider each time the activity comes back to the foreground.
        graph.coreModule.appsProvider.update()
    }

    override fun onStop() {
        super.onStop()
        graph.coreModule.loadables.forEach { it.unload() }
    }
}
