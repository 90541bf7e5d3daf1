/*
 * A loading, success or error outcome, where Loading carries a progress value.
 */
package com.evralix.wallman.core.data

sealed interface Result<out T> {
    data class Loading(val value: Float) : Result<Nothing>
    data class Success<T>(val value: T) : Result<T>
    data class Error(val value: Throwable) : Result<Nothing>
}
