/*
 * Loads bitmaps from the root assets folder and caches them in a map keyed by the requested name,
 * read and written under one lock. On a miss the file is decoded on the calling thread and
 * returned at once, while the map write is launched on the given scope.
 */
package com.evralix.wallman.core.data

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AndroidBitmapAssetStore(
    private val context: Context,
    private val scope: CoroutineScope
) : BitmapAssetStore {
    private val lock = Any()
    private val assets: MutableMap<String, ImageBitmap> = mutableMapOf()

    override fun get(assetName: String): ImageBitmap {
        val asset = synchronized(lock) { assets[assetName] }
        return if (asset == null) {
            val newBitmap = getNotCached(assetName)
            // Until this write lands, another miss for the same name decodes the file again, and
            // the last write wins.
            scope.launch {
                synchronized(lock) {
                    assets[assetName] = newBitmap
                }
            }
            newBitmap.prepareToDraw()
            newBitmap
        } else {
            asset.prepareToDraw()
            asset
        }
    }

    private fun getNotCached(assetName: String): ImageBitmap {
        // Picks the first listed file that has a dot- or slash-separated piece equal to the name,
        // e.g. "logo.png" for "logo".
        val assetFile = context.assets.list("")?.find { fileName ->
            fileName.split(".", "/").contains(assetName)
        }
        if (assetFile != null) {
            val asset = context.assets.open(assetFile).use { inputStream ->
                BitmapFactory.decodeStream(inputStream)
            }
            return asset.asImageBitmap()
        } else error("Asset '$assetName' not found")
    }
}
