package com.evralix.animateaslifestyle.shapes

/**
 * Each angle keeps its own unit, and drawing converts both to degrees.
 */
data class Arc(
    val startAngle: Angle,
    val sweepAngle: Angle,
    val useCenter: Boolean
) {
    companion object {}
}
