package com.evralix.animateaslifestyle.shapes

import com.evralix.animateaslifestyle.shapes.Angle.Degrees
import com.evralix.animateaslifestyle.shapes.Angle.Radians
import kotlin.math.PI

/**
 * Float math, so round trips can drift slightly. Example: PI radians gives 180 degrees.
 */
fun Radians.toDegrees(): Degrees {
    return Degrees(value * 180f / PI.toFloat())
}

fun Degrees.toRadians(): Radians {
    return Radians(value * PI.toFloat() / 180f)
}

/**
 * Degrees are converted on every read, and nothing is cached.
 */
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
