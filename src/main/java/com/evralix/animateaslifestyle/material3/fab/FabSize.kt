/*
 * The floating action button sizes, including an extended variant.
 */
package com.evralix.animateaslifestyle.material3.fab

enum class FabSize {
    Small,
    Normal,
    Large,
    Extended
}
