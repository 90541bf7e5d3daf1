/*
 * Tags a float as an angle in radians or degrees and converts between the two units by scaling
 * with 180/π. The radians and degrees properties read any angle in either unit, converting only
 * when the stored unit differs.
 */
package com.evralix.animateaslifestyle.shapes

import com.evralix.animateaslifestyle.shapes.Angle.Degrees
import com.evralix.animateaslifestyle.shapes.Angle.Radians
import kotlin.math.PI

sealed class Angle(private val raw: Float) {
    class Radians(val value: Float) : Angle(value)
    class Degrees(val value: Float) : Angle(value)

    companion object
}

fun Radians.toDegrees(): Degrees {
    return Degrees(value * 180f / PI.toFloat())
}

fun Degrees.toRadians(): Radians {
    // For example, 90 degrees becomes 90 × π / 180 ≈ 1.5708 radians.
    return Radians(value * PI.toFloat() / 180f)
}

val Angle.radians: Float
    get() {
        return when (this) {
            is Radians -> value
            is Degrees -> toRadians().value
        }
    }

val Angle.degrees: Float
    get() {
        return when (this) {
            is Radians -> toDegrees().value
            is Degrees -> value
        }
    }

fun Float.degrees(): Degrees {
    return Degrees(this)
}

fun Float.radians(): Radians {
    return Radians(this)
}
