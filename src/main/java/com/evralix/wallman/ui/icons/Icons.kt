/*
 * Solid vector icons added to the Material icon sets, drawn on the standard 24-unit icon grid. The
 * outlined folder is the filled folder shape with a hole cut in it.
 */
package com.evralix.wallman.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder

// Plain placeholder icons: one solid shape each.

private val autoAwesome = materialIcon("Filled.AutoAwesome") {
    // An eight-point star whose outer points sit at the edge midpoints and whose inner corners sit
    // at 9 and 15.
    materialPath {
        moveTo(12f, 2f)
        lineTo(15f, 9f)
        lineTo(22f, 12f)
        lineTo(15f, 15f)
        lineTo(12f, 22f)
        lineTo(9f, 15f)
        lineTo(2f, 12f)
        lineTo(9f, 9f)
        close()
    }
}

private fun PathBuilder.folder() {
    moveTo(2f, 4f)
    lineTo(10f, 4f)
    lineTo(12f, 6f)
    lineTo(22f, 6f)
    lineTo(22f, 20f)
    lineTo(2f, 20f)
    close()
}

private val filledFolder = materialIcon("Filled.Folder") { materialPath { folder() } }

private val outlinedFolder = materialIcon("Outlined.Folder") {
    // EvenOdd fill turns the inner rectangle into a hole; it is inset 2 units from the folder
    // body's sides and bottom, leaving a 2-unit frame.
    materialPath(pathFillType = PathFillType.EvenOdd) {
        folder()
        moveTo(4f, 8f)
        lineTo(20f, 8f)
        lineTo(20f, 18f)
        lineTo(4f, 18f)
        close()
    }
}

val Icons.Filled.AutoAwesome: ImageVector
    get() = autoAwesome

val Icons.Filled.Folder: ImageVector
    get() = filledFolder

val Icons.Outlined.Folder: ImageVector
    get() = outlinedFolder
