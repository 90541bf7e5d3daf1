/*
 * Tracks whether a composable has composed before, using a remembered one-slot array that is set
 * after each successful composition.
 */
package com.evralix.animateaslifestyle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember

/**
 * False during the first composition of the calling composable, true in every later one.
 */
@Composable
fun isCompositionLaunched(): Boolean {
    val launched = remember { booleanArrayOf(false) }
    // SideEffect runs only after the composition is applied, so the first call still reads false.
    SideEffect { launched[0] = true }
    return launched[0]
}
