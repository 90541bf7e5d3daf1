/*
 * Runs Navigation inside ProvideBitmapAssetStore, so the navigation tree sits within that
 * provider's scope.
 */
package com.evralix.wallman.shared

import androidx.compose.runtime.Composable
import com.evralix.wallman.core.data.Destination
import com.evralix.wallman.core.data.Destinations
import com.evralix.wallman.core.data.ProvideBitmapAssetStore
import com.evralix.wallman.wallpapers.MainDestination

@Composable
fun App(startDestination: Destination = Destinations.MainDestination()) {
    ProvideBitmapAssetStore {
        Navigation(startDestination)
    }
}
