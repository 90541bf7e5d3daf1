/*
 * Lists the three styles an Animation can carry.
 */
package com.evralix.wallman.core.data

enum class AnimationType {
    Slide,
    Scale,
    Fade
}
