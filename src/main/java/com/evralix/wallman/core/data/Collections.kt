/*
 * Returns an edited copy of a list and leaves the original unchanged.
 */
package com.evralix.wallman.core.data

inline fun <T> List<T>.mutate(block: MutableList<T>.() -> Unit): List<T> =
    this.toMutableList().apply(block)
