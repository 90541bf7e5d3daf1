/*
 * The launch activity, which shows App with its default main start destination.
 */
package com.evralix.wallman.shared

import androidx.compose.runtime.Composable

class MainActivity : GraphActivity() {
    @Composable
    override fun Content() {
        App()
    }
}
