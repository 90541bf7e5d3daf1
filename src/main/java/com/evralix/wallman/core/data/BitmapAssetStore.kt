/*
 * Defines a name-to-bitmap lookup and exposes it to composables. ProvideBitmapAssetStore installs
 * an Android-backed store built from the application context and the graph's core scope, and
 * String.bitmapAsset loads the bitmap named by the receiver.
 */
package com.evralix.wallman.core.data

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import com.evralix.wallman.core.di.LocalGraph

interface BitmapAssetStore {
    fun get(assetName: String): ImageBitmap
}

/**
 * Reading this without a provider above it throws.
 */
val LocalBitmapAssetStore = staticCompositionLocalOf<BitmapAssetStore> { error("No BitmapAssetStore provided") }

@Composable
fun ProvideBitmapAssetStore(content: @Composable () -> Unit) {
    val context = LocalContext.current.applicationContext
    val scope = LocalGraph.current.coreModule.scope
    // Remembered on context and scope, so recompositions keep the same store and its cache.
    val store = remember(context, scope) { AndroidBitmapAssetStore(context, scope) }
    CompositionLocalProvider(LocalBitmapAssetStore provides store, content)
}

@Composable
fun String.bitmapAsset(): ImageBitmap {
    val store = LocalBitmapAssetStore.current
    // Keyed on the name and the store, so get runs again only when either changes.
    return remember(this, store) { store.get(this) }
}
