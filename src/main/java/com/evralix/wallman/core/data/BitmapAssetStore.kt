package com.evralix.wallman.core.data

import androidx.compose.ui.graphics.ImageBitmap

interface BitmapAssetStore {
    /**
     * The Android implementation throws IllegalStateException when no asset file matches
     * assetName.
     */
    fun get(assetName: String): ImageBitmap
}
