/*
 * Supplies the Android actual for the shared CoroutineScopeImpl: a scope running on the IO
 * dispatcher that reports uncaught coroutine exceptions to the given logger.
 */
package com.evralix.wallman.core.impl

import com.evralix.wallman.core.data.module.Logger
import com.evralix.wallman.core.data.module.throwable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal actual fun CoroutineScopeImpl(
    logger: Logger
) = CoroutineScope(
    Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
        logger.throwable(exception)
    }
)
