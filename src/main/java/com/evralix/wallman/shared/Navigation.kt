/*
 * The app's navigation shell: a scaffold with a bottom bar of quick destinations and a NavHost
 * holding every screen. The nav controller is handed to the wallpapers module after each
 * composition, so the module can navigate by itself. Transitions come from the current Animation's
 * type and are picked for each transition, so a changed setting applies to later navigations.
 */
package com.evralix.wallman.shared

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.evralix.wallman.categories.ui.categoriesScreen
import com.evralix.wallman.core.data.Animation
import com.evralix.wallman.core.data.AnimationType
import com.evralix.wallman.core.data.Destination
import com.evralix.wallman.core.data.animation
import com.evralix.wallman.core.data.rememberString
import com.evralix.wallman.core.di.LocalGraph
import com.evralix.wallman.settings.overview.ui.settingsOverviewScreen
import com.evralix.wallman.wallpapers.ui.mainScreen
import com.evralix.wallman.wallpapers.ui.wallpaperDetailsScreen

@Composable
fun Navigation(startDestination: Destination) {
    val wallpapersModule = LocalGraph.current.wallpapersModule
    val navController = rememberNavController()
    // SideEffect runs only after a composition is applied, so the module never keeps a controller
    // from a composition that was thrown away.
    SideEffect { wallpapersModule.navController = navController }
    val animation = MaterialTheme.animation
    val backStackEntry by navController.currentBackStackEntryAsState()
    Scaffold(bottomBar = {
        NavigationBar {
            quickAccessibleDestinations.forEach { quick ->
                val selected = backStackEntry?.destination?.route == quick.destination.route
                NavigationBarItem(
                    selected,
                    onClick = {
                        navController.navigate(quick.destination.route) {
                            // Switching tabs pops everything above the start route and saves its
                            // state. launchSingleTop avoids a second copy of the tab on top, and
                            // restoreState brings back what that tab saved earlier.
                            popUpTo(startDestination.route) { saveState = true }
                            launchSingleTop = true
                            restoreState = true
                        }
                    },
                    icon = { Icon(if (selected) quick.filledIcon else quick.outlinedIcon, null) },
                    label = { Text(rememberString(quick.previewName)) }
                )
            }
        }
    }) { padding ->
        NavHost(
            navController,
            startDestination.route,
            Modifier.padding(padding),
            enterTransition = { animation.enter() },
            exitTransition = { animation.exit() }
        ) {
            // These screen builders take WallpapersModule as a context receiver, so they are
            // called inside with.
            with(wallpapersModule) {
                mainScreen()
                categoriesScreen()
                wallpaperDetailsScreen()
            }
            settingsOverviewScreen()
        }
    }
}

private fun Animation.enter(): EnterTransition = when (animationType) {
    // Enters from a full width to the right while the old screen leaves a full width to the left,
    // so both move together.
    AnimationType.Slide -> slideInHorizontally(emphasized()) { it }
    // Grows in from 80% while fading in; exit grows to 120% while fading out.
    AnimationType.Scale -> scaleIn(emphasized(), 0.8f) + fadeIn(emphasized())
    AnimationType.Fade -> fadeIn(emphasized())
}

private fun Animation.exit(): ExitTransition = when (animationType) {
    AnimationType.Slide -> slideOutHorizontally(emphasized()) { -it }
    AnimationType.Scale -> scaleOut(emphasized(), 1.2f) + fadeOut(emphasized())
    AnimationType.Fade -> fadeOut(emphasized())
}
