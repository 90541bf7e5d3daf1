package com.evralix.wallman.widget.ui_widget

import android.content.Context
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import com.evralix.wallman.core.data.AndroidBitmapAssetStore
import com.evralix.wallman.core.data.Polyglot
import com.evralix.wallman.core.data.simplifiedLocaleOf
import kotlinx.coroutines.coroutineScope

val WallpaperKey = stringPreferencesKey("wallpaper")
val ShapeKey = intPreferencesKey("shape")

enum class EverydayWidgetShape(val cornerRadius: Dp, val title: Polyglot) {
    Square(0.dp, simplifiedLocaleOf("Square", "\u041a\u0432\u0430\u0434\u0440\u0430\u0442")),
    Rounded(24.dp, simplifiedLocaleOf("Rounded", "\u0421\u043a\u0440\u0443\u0433\u043b\u0435\u043d\u0438\u0435")),
    Circle(1000.dp, simplifiedLocaleOf("Circle", "\u041a\u0440\u0443\u0433"))
}

/**
 * Shows the stored wallpaper's preview in the stored shape.
 */
class EverydayWidgetContent : GlanceAppWidget() {
    override suspend fun provideGlance(context: Context, id: GlanceId) = coroutineScope {
        val store = AndroidBitmapAssetStore(context, this)
        provideContent {
            val preferences = currentState<Preferences>()
            val shape = EverydayWidgetShape.entries[preferences[ShapeKey] ?: 0]
            preferences[WallpaperKey]?.let {
                Image(
                    ImageProvider(store.get(it).asAndroidBitmap()),
                    null,
                    GlanceModifier.fillMaxSize().cornerRadius(shape.cornerRadius),
                    ContentScale.Crop
                )
            }
        }
    }
}
