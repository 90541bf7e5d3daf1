/*
 * Declares a factory that makes a coroutine scope from a Logger; each platform supplies its own
 * body.
 */
package com.evralix.wallman.core.impl

import com.evralix.wallman.core.data.module.Logger
import kotlinx.coroutines.CoroutineScope

internal expect fun CoroutineScopeImpl(logger: Logger): CoroutineScope
