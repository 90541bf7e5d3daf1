/*
 * Builds the handler attached to the download job started from the download action, in the same
 * form as the view model's general exception handler.
 */
package com.evralix.wallman.wallpapers.viewmodel

import com.evralix.wallman.core.data.module.throwable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Logs uncaught exceptions of the download job on the given dispatcher.
@Suppress("FunctionName")
internal fun WallpaperDetailsViewModelOnDownloadClickExceptionHandler(
    scope: CoroutineScope,
    dispatcher: CoroutineContext,
    model: WallpaperDetailsViewModel
) = CoroutineExceptionHandler { _, throwable ->
    scope.launch(dispatcher) {
        // The throwable is logged from a new coroutine in the passed scope, not from inside the
        // failed job.
        model.logger.throwable(throwable)
    }
}
