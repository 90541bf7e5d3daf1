/*
 * Adds an extension on Destinations that builds the settings overview destination from the route
 * name "More".
 */
package com.evralix.wallman.settings.overview.api

import com.evralix.wallman.core.data.Destination
import com.evralix.wallman.core.data.Destinations

fun Destinations.SettingsOverviewDestination(): Destination = Destination("More")
