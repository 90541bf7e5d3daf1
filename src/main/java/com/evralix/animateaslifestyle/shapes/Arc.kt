/*
 * Describes an arc by a start and a sweep angle in either unit and draws it through Compose's
 * DrawScope after converting both angles to degrees. A masking variant draws the arc's complement
 * with a blend mode, which is DstOut unless another is passed.
 */
package com.evralix.animateaslifestyle.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import kotlin.math.pow
import kotlin.math.sqrt

data class Arc(
    val startAngle: Angle,
    val sweepAngle: Angle,
    val useCenter: Boolean
) {
    companion object {}
}

/**
 * A full circle: start 0°, sweep 360°, with the centre used.
 */
val Arc.Companion.full: Arc
    get() = arc(startAngle = 0f.degrees(), sweepAngle = 360f.degrees())

fun arc(startAngle: Angle, sweepAngle: Angle, useCenter: Boolean = true): Arc {
    return Arc(
        startAngle = startAngle,
        sweepAngle = sweepAngle,
        useCenter = useCenter
    )
}

fun DrawScope.drawArc(
    brush: Brush,
    arc: Arc,
    topLeft: Offset = Offset.Zero,
    size: Size = this.size.offsetSize(topLeft),
    alpha: Float = 1.0f,
    style: DrawStyle = Fill,
    colorFilter: ColorFilter? = null,
    blendMode: BlendMode = DrawScope.DefaultBlendMode
) {
    drawArc(
        brush = brush,
        startAngle = arc.startAngle.degrees,
        sweepAngle = arc.sweepAngle.degrees,
        useCenter = arc.useCenter,
        topLeft = topLeft,
        size = size,
        alpha = alpha,
        style = style,
        colorFilter = colorFilter,
        blendMode = blendMode
    )
}

fun DrawScope.drawMaskArc(
    arc: Arc,
    brush: Brush,
    topLeft: Offset = Offset.Zero,
    size: Size = this.size.offsetSize(topLeft),
    blendMode: BlendMode = BlendMode.DstOut
) {
    // Draws the complement of the arc on a square centred on the area, with the area's diagonal as its side
    val s = sqrt((size.width.pow(2) + size.height.pow(2)))
    // The complement starts where the arc ends and sweeps the rest of the turn: start 30° and
    // sweep 90° give start 120° and sweep 270°. The square's inscribed circle passes through the
    // area's corners, so the complement reaches every corner of the area.
    drawArc(
        brush = brush,
        arc = arc.copy(
            startAngle = (arc.startAngle.degrees + arc.sweepAngle.degrees).degrees(),
            sweepAngle = (360f - arc.sweepAngle.degrees).degrees()
        ),
        topLeft = Offset(
            x = topLeft.x + size.width / 2 - s / 2,
            y = topLeft.y + size.height / 2 - s / 2
        ),
        size = Size(s, s),
        blendMode = blendMode
    )
}

/**
 * Shrinks the size by the offset: 100×80 with offset (10, 20) gives 90×60.
 */
fun Size.offsetSize(offset: Offset): Size {
    return Size(
        width = this.width - offset.x,
        height = this.height - offset.y
    )
}
