/*
 * Navigation basics. A destination is only its route string, and Destinations is an empty object
 * that features extend with destination factories. flatComposable registers a route with no enter
 * or exit transition. ViewModelFactory builds a view model from a lambda, whatever class is
 * requested.
 */
package com.evralix.wallman.core.data

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

data class Destination(val route: String)

object Destinations

typealias MaterialNavGraphBuilder = NavGraphBuilder

/**
 * A destination that switches in and out without the animation type's transition.
 */
fun MaterialNavGraphBuilder.flatComposable(destination: Destination, content: @Composable (NavBackStackEntry) -> Unit) =
    composable(
        destination.route,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        content = { content(it) }
    )

/**
 * The lambda's view model is returned for any modelClass, so the caller must request the matching
 * type.
 */
class ViewModelFactory<VM : ViewModel>(private val create: () -> VM) : ViewModelProvider.Factory {
    // The cast is unchecked at runtime because of erasure, so a mismatched request fails only
    // where the result is used.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
}
