/*
 * A logging sink with one method that takes a message; throwable logs a throwable's full stack
 * trace text.
 */
package com.evralix.wallman.core.data.module

fun interface Logger {
    fun log(message: String)
}

fun Logger.throwable(throwable: Throwable) = log(throwable.stackTraceToString())
