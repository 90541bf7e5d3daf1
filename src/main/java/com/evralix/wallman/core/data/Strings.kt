/*
 * Two-language UI text. Each Polyglot holds an English and a Russian string, and rememberString
 * picks one by the language of the first configured locale. Strings gathers the shared labels that
 * screens use.
 */
package com.evralix.wallman.core.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Field order matters, because every caller builds these positionally with English first.
 */
data class Polyglot(val english: String, val russian: String)

/**
 * Builds a Polyglot from the English text, then the Russian text, with no processing.
 */
fun simplifiedLocaleOf(english: String, russian: String) = Polyglot(english, russian)

/**
 * Reads LocalConfiguration, so the text recomposes when the configuration changes. Any language
 * other than "ru" gets English, e.g. "de" gives the English text.
 */
@Composable
fun rememberString(polyglot: Polyglot): String =
    if (LocalConfiguration.current.locales[0].language == "ru") polyglot.russian else polyglot.english

/**
 * The second argument of each entry is written as Unicode escapes and is the text shown for the
 * "ru" locale.
 */
object Strings {
    val explore = simplifiedLocaleOf("Explore", "\u041e\u0431\u0437\u043e\u0440")
    val categories = simplifiedLocaleOf("Categories", "\u041a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u0438")
    val more = simplifiedLocaleOf("More", "\u0415\u0449\u0451")
    val exploreNew = simplifiedLocaleOf("Explore new", "\u041d\u043e\u0432\u043e\u0435")
    val random = simplifiedLocaleOf("Random", "\u0421\u043b\u0443\u0447\u0430\u0439\u043d\u044b\u0435")
    val download = simplifiedLocaleOf("Download", "\u0421\u043a\u0430\u0447\u0430\u0442\u044c")
    val cancel = simplifiedLocaleOf("Cancel", "\u041e\u0442\u043c\u0435\u043d\u0430")
    val install = simplifiedLocaleOf("Install", "\u0423\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c")
    val delete = simplifiedLocaleOf("Delete", "\u0423\u0434\u0430\u043b\u0438\u0442\u044c")
    val performanceWarning = simplifiedLocaleOf("Demanding wallpaper", "\u0422\u0440\u0435\u0431\u043e\u0432\u0430\u0442\u0435\u043b\u044c\u043d\u044b\u0435 \u043e\u0431\u043e\u0438")
    /**
     * A Polyglot may hold a full sentence; it is picked the same way as the short labels.
     */
    val performanceWarningText = simplifiedLocaleOf(
        "This live wallpaper may drain the battery and slow the device down.",
        "\u042d\u0442\u0438 \u0436\u0438\u0432\u044b\u0435 \u043e\u0431\u043e\u0438 \u043c\u043e\u0433\u0443\u0442 \u0440\u0430\u0441\u0445\u043e\u0434\u043e\u0432\u0430\u0442\u044c \u0437\u0430\u0440\u044f\u0434 \u0438 \u0437\u0430\u043c\u0435\u0434\u043b\u044f\u0442\u044c \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e."
    )
    val proceed = simplifiedLocaleOf("Proceed", "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c")
    val animationType = simplifiedLocaleOf("Animation", "\u0410\u043d\u0438\u043c\u0430\u0446\u0438\u044f")
    val widgetShape = simplifiedLocaleOf("Widget shape", "\u0424\u043e\u0440\u043c\u0430 \u0432\u0438\u0434\u0436\u0435\u0442\u0430")
}
