package com.evralix.animateaslifestyle.shapes

/**
 * The subclass fixes the unit, and the stored number is never converted.
 */
sealed class Angle(private val raw: Float) {
    class Radians(val value: Float) : Angle(value)
    class Degrees(val value: Float) : Angle(value)

    companion object
}
