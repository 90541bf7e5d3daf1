/*
 * The texts come from a depth-first walk of the unmerged semantics tree, so each node's own texts
 * print before its children's. The screenshot is drawn from the activity's decor view once Compose
 * is idle.
 */
package com.evralix.wallman

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import com.evralix.wallman.shared.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as the launcher does, prints the texts on its first screen and saves a
 * screenshot to target/start.png. Run by name: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // The launch intent is resolved from the manifest's launcher entry, so this starts
        // whichever activity that entry names; use closes the scenario afterwards.
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)).use { scenario ->
            rule.waitForIdle()
            fun texts(node: SemanticsNode): List<String> =
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
            // The unmerged tree keeps texts that merged semantics would fold into a parent.
            println("SCREEN TEXTS:\n" + texts(rule.onRoot(useUnmergedTree = true).fetchSemanticsNode()).joinToString("\n"))
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws if
                // either side is zero.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // The path is relative to the working directory, whose target folder must already
                // exist. PNG is lossless, so the quality argument is ignored.
                File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("SCREENSHOT target/start.png ${bitmap.width}x${bitmap.height}")
            }
        }
    }
}
