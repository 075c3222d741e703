/*
 * The article view's colours (Settings › Appearance, the article view; SettingsPageContent hands
 * the choice to DirectMessagesViewModel.setReaderSwatch): as the app's theme, light, sepia or
 * dark, kept in the account's settings under the reader keys PrefKeys carries ("reader_dark",
 * absent while the reader follows the app, and "reader_sepia"), and the page and text colours the
 * article is drawn in for each. Written from that setter's reference and those keys.
 */
package com.melneno.app.ui.article

import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.melneno.app.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import unnamed.SettingsFlows

enum class ReaderSwatch(@JvmField val dark: Boolean?, @JvmField val sepia: Boolean, @JvmField val label: Int, val page: Color?, val text: Color?) {
    SYSTEM(null, false, R.string.settings_reader_app, null, null),
    LIGHT(false, false, R.string.settings_theme_light, Color(0xFFFFFFFF), Color(0xFF1B1B1B)),
    SEPIA(false, true, R.string.settings_reader_sepia, Color(0xFFF4ECD8), Color(0xFF5B4636)),
    DARK(true, false, R.string.settings_theme_dark, Color(0xFF121212), Color(0xFFE3E3E3));

    companion object {
        @JvmField val DARK_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("reader_dark")
        @JvmField val SEPIA_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("reader_sepia")

        /** The swatch [prefs] hold. */
        @JvmStatic
        fun of(prefs: Preferences): ReaderSwatch = when {
            prefs[DARK_KEY] == true -> DARK
            prefs[SEPIA_KEY] == true -> SEPIA
            prefs[DARK_KEY] == false -> LIGHT
            else -> SYSTEM
        }

        /** The account's swatch. */
        @JvmStatic
        fun of(flows: SettingsFlows): Flow<ReaderSwatch> = flows.section.store.settings.map { of(it) }.distinctUntilChanged()

        /** Keeps [swatch] in [prefs]. */
        @JvmStatic
        fun store(prefs: MutablePreferences, swatch: ReaderSwatch) {
            if (swatch.dark == null) prefs.remove(DARK_KEY) else prefs[DARK_KEY] = swatch.dark
            prefs[SEPIA_KEY] = swatch.sepia
        }
    }
}
