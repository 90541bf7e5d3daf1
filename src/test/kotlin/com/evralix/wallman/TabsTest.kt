/*
 * Exercises the Categories and More tabs of MainActivity. The category test checks that a chip
 * filters the catalog and that a card opens its details. The animation test picks Fade and follows
 * it through four places: the settings flow, a recreated activity, a separate GraphActivity
 * subclass and a fresh ApplicationSettingsImpl reading the stored value.
 */
package com.evralix.wallman

import android.os.Looper
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.evralix.wallman.core.data.AnimationType
import com.evralix.wallman.core.data.animation
import com.evralix.wallman.core.impl.ApplicationSettingsImpl
import com.evralix.wallman.shared.GraphActivity
import com.evralix.wallman.shared.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Records the animation that GraphActivity provides to its content. */
class AnimationProbeActivity : GraphActivity() {
    /**
     * Stays null until Content has composed at least once.
     */
    var animationType: AnimationType? = null

    @Composable
    override fun Content() {
        // Reads the animation type from the theme that GraphActivity sets up around Content.
        animationType = MaterialTheme.animation.animationType
    }
}

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun categoriesFilterTheCatalogAndOpenDetails() {
        rule.onNodeWithText("Categories").performClick()
        rule.onNodeWithText("Categories").assertIsSelected()
        // The filter chip and the list's title.
        rule.onAllNodesWithText("Peaceful").assertCountEquals(2)
        // Tapping the Glimmer card must open its details, titled with its name and category, with
        // a Download button.
        rule.onNodeWithContentDescription("Glimmer").performClick()
        rule.onNodeWithText("Glimmer, Candy").assertExists()
        rule.onNodeWithText("Download").assertExists()
    }

    @Test
    fun chosenAnimationTypeIsStoredAndKept() {
        rule.onNodeWithText("More").performClick()
        rule.onNodeWithText("Fade").performClick()
        // The choice must already be in the settings flow when the click returns.
        assertEquals(AnimationType.Fade, app.graph.coreModule.applicationSettings.settings().value.animationType)
        // Recreating the activity must restore the selected chip from stored settings rather than
        // from the old screen.
        rule.activityRule.scenario.recreate()
        rule.onNodeWithText("Fade").assertIsSelected()
        // A bare GraphActivity subclass checks that the stored type reaches any activity's
        // content. Idling the main looper lets its first composition run.
        Robolectric.buildActivity(AnimationProbeActivity::class.java).use { probe ->
            probe.setup()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(AnimationType.Fade, probe.get().animationType)
        }
        // A restarted app reads it back.
        assertEquals(AnimationType.Fade, ApplicationSettingsImpl(app).settings().value.animationType)
    }
}
