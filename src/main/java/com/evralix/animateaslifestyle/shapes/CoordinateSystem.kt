/*
 * Holds a point as rectangular x and y or as polar radius and angle, and converts polar to
 * rectangular with x = r·cos θ and y = r·sin θ.
 */
package com.evralix.animateaslifestyle.shapes

import com.evralix.animateaslifestyle.shapes.CoordinateSystem.Polar
import com.evralix.animateaslifestyle.shapes.CoordinateSystem.Rectangular
import kotlin.math.cos
import kotlin.math.sin

sealed class CoordinateSystem {
    data class Rectangular(val x: Float, val y: Float) : CoordinateSystem()
    data class Polar(val radius: Float, val theta: Angle) : CoordinateSystem()
}

fun polarCoordinates(radius: Float, theta: Angle): Polar {
    return Polar(radius, theta)
}

fun rectangularCoordinates(x: Float, y: Float): Rectangular {
    return Rectangular(x, y)
}

/**
 * For example, radius 2 at 90 degrees gives x ≈ 0 and y = 2.
 */
fun Polar.toRectangular(): Rectangular {
    return rectangularCoordinates(
        x = radius * cos(theta.radians),
        y = radius * sin(theta.radians)
    )
}
