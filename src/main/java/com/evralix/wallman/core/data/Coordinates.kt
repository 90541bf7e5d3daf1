/*
 * Models a location as either a latitude and longitude pair or a free-text address, and both forms
 * are serializable.
 */
package com.evralix.wallman.core.data

import kotlinx.serialization.Serializable

@Serializable
sealed interface Coordinates {
    @Serializable
    class ExactCoordinates(
        val latitude: Float,
        val longitude: Float
    ) : Coordinates {
        /**
         * Renders like a Kotlin constructor call with f suffixes, spread over several lines.
         */
        override fun toString(): String {
            return """
                Coordinates.ExactCoordinates(
                    latitude=${latitude}f,
                    longitude=${longitude}f
                )
            """.trimIndent()
        }

        override fun equals(other: Any?): Boolean {
            if (other !is ExactCoordinates) return false
            return other.latitude == latitude && other.longitude == longitude
        }

        /**
         * Combines the two hashes as latitude times 31 plus longitude, which matches equals on
         * both fields.
         */
        override fun hashCode(): Int {
            return latitude.hashCode() * 31 + longitude.hashCode()
        }
    }

    @Serializable
    data class AddressCoordinates(val address: String) : Coordinates
}
