/*
 * Builds a coroutine exception handler that takes any uncaught throwable and logs it to the
 * model's logger from a new coroutine launched in the given scope on the given dispatcher.
 */
package com.evralix.wallman.wallpapers.viewmodel

import com.evralix.wallman.core.data.module.throwable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal fun WallpaperDetailsViewModelExceptionHandler(
    scope: CoroutineScope,
    dispatcher: CoroutineContext,
    model: WallpaperDetailsViewModel
) = CoroutineExceptionHandler { _, throwable ->
    scope.launch(dispatcher) {
        model.logger.throwable(throwable)
    }
}
