/*
 * Registers the settings screen, which lists every animation type as a radio row. The current
 * choice comes from the settings StateFlow, collected only while the lifecycle is at least
 * started. Tapping a row writes new settings, which persists them and updates the flow, so the
 * screen recomposes with the new selection.
 */
package com.evralix.wallman.settings.overview.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evralix.wallman.core.data.AnimationType
import com.evralix.wallman.core.data.Destinations
import com.evralix.wallman.core.data.MaterialNavGraphBuilder
import com.evralix.wallman.core.data.Strings
import com.evralix.wallman.core.data.flatComposable
import com.evralix.wallman.core.data.rememberString
import com.evralix.wallman.core.di.LocalGraph
import com.evralix.wallman.core.ui.theme.spacing
import com.evralix.wallman.settings.overview.api.SettingsOverviewDestination

fun MaterialNavGraphBuilder.settingsOverviewScreen() {
    flatComposable(Destinations.SettingsOverviewDestination()) {
        val applicationSettings = LocalGraph.current.coreModule.applicationSettings
        val settings by applicationSettings.settings().collectAsStateWithLifecycle()
        Column(Modifier.padding(MaterialTheme.spacing.medium)) {
            Text(rememberString(Strings.animationType), style = MaterialTheme.typography.titleLarge)
            AnimationType.entries.forEach { type ->
                Row(
                    Modifier
                        .fillMaxWidth()
                        .selectable(type == settings.animationType) {
                            // copy keeps the other settings fields and changes only the animation
                            // type.
                            applicationSettings.update(settings.copy(animationType = type))
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The radio button has no click handler of its own; the row's selectable takes
                    // the taps, so the whole row is one target.
                    RadioButton(type == settings.animationType, null)
                    // Shown as the enum name, not through rememberString.
                    Text(type.name)
                }
            }
        }
    }
}
