/*
 * A modifier that draws its content into a separate offscreen layer on the native canvas.
 */
package com.evralix.animateaslifestyle.shapes

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.nativeCanvas

fun Modifier.drawOffscreen(): Modifier {
    return this.drawWithContent {
        val canvas = drawContext.canvas.nativeCanvas
        // Content goes to its own layer, so blend modes like DstOut affect only that content.
        val saveCount = canvas.saveLayer(null, null)
        drawContent()
        // Restoring to the saved count composites the layer back and also pops any saves the
        // content left open.
        canvas.restoreToCount(saveCount)
    }
}
