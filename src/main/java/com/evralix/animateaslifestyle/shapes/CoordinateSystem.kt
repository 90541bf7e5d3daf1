package com.evralix.animateaslifestyle.shapes

/**
 * A polar theta may be in either angle unit.
 */
sealed class CoordinateSystem {
    data class Rectangular(val x: Float, val y: Float) : CoordinateSystem()
    data class Polar(val radius: Float, val theta: Angle) : CoordinateSystem()
}
