/*
 * A shortcut that is true only when the width class is Compact, whatever the height.
 */
package com.evralix.animateaslifestyle.material3

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

val WindowSizeClass.isCompact: Boolean
    get() = widthSizeClass == WindowWidthSizeClass.Compact
